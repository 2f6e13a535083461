/*
 * The verbs RestApiClient switches on; only POST sends the request's name/value pairs.
 */
package com.melraro.ahl.RestClient;

public enum RequestMethod {
	GET, 
	PUT, 
	POST
}
