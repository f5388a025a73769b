/*
 * Receives the text a web service call returned, once the request finishes.
 */
package com.telribex.ba.webservice;

public interface WebServiceCallback {
	public void onWebserviceResult(String result);
}
