/*
 * Runs one SOAP call off the main thread and hands a non-null result to the callback on the main
 * thread. doInBackground unpacks the method name and optional map and calls
 * WebServiceClient.callService, and onPostExecute forwards the text. Null results, and tasks with
 * a null callback, are dropped without notice.
 */
package com.telribex.ba.webservice;

import android.os.AsyncTask;

import java.util.Map;

class WebServiceTask extends AsyncTask<Object, Void, String> {
	final WebServiceClient client;
	private WebServiceCallback callback	= null;	

	public WebServiceTask(WebServiceClient client, WebServiceCallback webServiceCallback) {
		this.client = client;
		this.callback = webServiceCallback;
	}

	@SuppressWarnings("unchecked")
	protected String runRequest(Object... params) {
		String result = null;
		// Two elements mean a name plus a map, and one element means a name only. Any other count
		// leaves the result null, so nothing is delivered.
		if (null != params && params.length == 2) {
			result = client.callService(
					(String) params[0], (Map<String, String>) params[1]);
		} else if (null != params && params.length == 1) {
			result = client.callService(
					(String) params[0], null);
		}
		return result;
	}

	protected void deliverResult(String result) {
		if ((null != result)&&(null!=callback)) {
			callback.onWebserviceResult(result);
		}
	}

	@Override
	protected void onPreExecute() { // 任务启动，可以在这里显示一个对话框，这里简单处理  
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Object... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
