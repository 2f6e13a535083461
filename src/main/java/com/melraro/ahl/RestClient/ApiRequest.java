/*
 * Carries one HTTP call through RestApiClient: the caller supplies a method, a list of name/value
 * pairs and optional callbacks. After the call, the task stores the raw response and its body text
 * here. The callback, response and body fields are package-private, so RestApiClient reads the
 * callbacks directly. Response and body stay null until something sets them.
 */
package com.melraro.ahl.RestClient;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

public class ApiRequest {
	private RequestMethod method = null;
	private String url;
	private String data;
	OnErrorCallBack onErrorCallBack = null;
	OnSuccessCallBack onSuccessCallBack = null;
	HttpResponse response = null;
	ArrayList<NameValuePair>postparameters; 
	String responseData = null;
	
	/**
	 * Despite the parameter name, this list is stored as the form parameters that a POST sends as
	 * its body.
	 */
	public ApiRequest ( ArrayList<NameValuePair> url, RequestMethod method ) {
		this.postparameters = url;
		this.method = method;
	}

	public ApiRequest ( ArrayList<NameValuePair>postparameters, RequestMethod method, String data ) {
		this.postparameters = postparameters;
		this.method = method;
		this.data = data;
	}

	public RequestMethod getMethod ( ) {
		return method;
	}

	public String getData ( ) {
		return data;
	}

	/**
	 * Returns the name/value pairs, not an address: RestApiClient posts to a fixed address and
	 * uses these pairs only as the POST body.
	 */
	public ArrayList<NameValuePair> getUrl ( ) {
		return postparameters;
	}

	public void setOnErrorCallBack( OnErrorCallBack callBack ) {
		this.onErrorCallBack = callBack;
	}

	public void setOnSuccessCallBack( OnSuccessCallBack callBack ) {
		this.onSuccessCallBack = callBack;
	}

	public OnErrorCallBack getOnErrorCallBack( ) {
		return onErrorCallBack;
	}
	public OnSuccessCallBack getOnSuccessCallBack( ) {
		return onSuccessCallBack;
	}

	public void setResponse( HttpResponse response ) {
		this.response = response;
	}

	public HttpResponse getResponse( ) {
		return response;
	}

	public void setResponseData( String responseData ) {
		this.responseData = responseData;
	}

	public String getResponseData( ) {
		return responseData;
	}
}
