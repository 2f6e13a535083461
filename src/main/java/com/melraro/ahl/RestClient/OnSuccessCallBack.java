/*
 * Called on the UI thread with the request and its body text after a 200 status.
 */
package com.melraro.ahl.RestClient;

public interface OnSuccessCallBack {
	public void OnSuccess( ApiRequest request, String responseString );
}
