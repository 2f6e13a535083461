/*
 * Called on the UI thread when a request fails or gets a status other than 200.
 */
package com.melraro.ahl.RestClient;

public interface OnErrorCallBack {
	public void OnError( ApiRequest request );
}
