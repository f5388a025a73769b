// Stand-in for the ksoap2 library (SOAP client): a SOAP fault from the server, its message is the
// fault's Reason/Text.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String message) {
		super(message);
	}
}
