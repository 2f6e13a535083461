/*
 * Runs ApiRequest objects in the background with one shared HTTP client and hands each outcome
 * back to the UI thread. doInBackground sends each request to one fixed address, passed through
 * MelraroApplication.rewriteUrl. It stores the response and its body text on the request, then
 * publishes the request. onProgressUpdate then picks the success or error callback from the status
 * code. A request is published once, either after its call throws (with no response) or after a
 * response arrives.
 */
package com.melraro.ahl.RestClient;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RestApiClient extends AsyncTask<ApiRequest, ApiRequest, Void>{

	@Override
	protected Void doInBackground(ApiRequest... params) {

		int n = params.length;

		// One client is created per task run and reused for every request in the batch.
		HttpClient httpclient = new DefaultHttpClient();

		HttpResponse response = null;

		for(int i = 0; i < n; i++) {
			// Reset so that a failed call in this iteration is not mistaken for the previous
			// request's response.
			response = null;
			// Url Here 
			String url = com.melraro.ahl.controller.MelraroApplication.rewriteUrl("https://portal.example/learn/web/webservice.php");
			Log.i("Loginurl:::",url);

			switch( params[i].getMethod() ) {
			case GET: {
				HttpGet get = new HttpGet(url);
				try {
					response = httpclient.execute(get);
				} catch (IOException e) {
					e.printStackTrace();
					// Published with a null response: onProgressUpdate then fails on the status
					// lookup, catches that and calls the error callback.
					publishProgress(params[i]);
				}
				break;
			}
			case PUT: {
				HttpPut put = new HttpPut(url);
				try {
					response = httpclient.execute(put);
				} catch (IOException e) {
					e.printStackTrace();
					publishProgress(params[i]);
				}
				break;
			}
			case POST: {
				HttpPost post = new HttpPost(url);
				try {
					
					// Pairs are form-encoded as UTF-8; an encoding failure is an IOException too
					// and takes the same path.
					post.setEntity(new UrlEncodedFormEntity(params[i].getUrl(),HTTP.UTF_8));
					response = httpclient.execute(post);
					
				} catch (IOException e) {
					e.printStackTrace();

					publishProgress(params[i]);
				}
				break;
			}
			}

			// The response is stored even if its body cannot be read; in that case responseData is
			// not set, and a 200 still reaches the success callback.
			if(response != null) {
				params[i].setResponse(response);

				{
					try {
						HttpEntity entity = response.getEntity();
						String responseString = EntityUtils.toString(entity);

						params[i].setResponseData(responseString);
					}
					catch (IOException e) {

						e.printStackTrace();
					}
				}

				publishProgress(params[i]);
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(ApiRequest... params) {

		// Only a status of exactly 200 counts as success, so 201 and 404 both go to the error
		// callback.
		int n = params.length;
		for(int i = 0; i < n; i++) {
			HttpResponse response = 	params[i].getResponse();
			try {
				if(response.getStatusLine().getStatusCode()==200) {
					String responseData = params[i].getResponseData();
					if(params[i].onSuccessCallBack != null)
						params[i].onSuccessCallBack.OnSuccess(params[i],responseData);
				}
				else {
					if(params[i].onErrorCallBack != null)
						params[i].onErrorCallBack.OnError(params[i]);
				}


			}
			catch(Exception ex) {
				// Reached when the response is null after a failed call, or when a callback
				// throws; in the latter case the error callback can run after the success
				// callback.
				ex.printStackTrace();
				if(params[i].onErrorCallBack != null)
					params[i].onErrorCallBack.OnError(params[i]);
			}

		}
	}


}
