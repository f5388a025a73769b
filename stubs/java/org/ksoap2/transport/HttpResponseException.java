// Stand-in for the ksoap2 library (SOAP client): an HTTP status of 400 or more whose reply is no
// SOAP fault.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
	public HttpResponseException(String message) {
		super(message);
	}
}
