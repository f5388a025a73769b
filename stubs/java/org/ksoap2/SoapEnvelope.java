// Stand-in for the ksoap2 library (SOAP client): the envelope holding the request and the reply.
// Only SOAP 1.2 is written; see transport/HttpTransportSE for the wire contract.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER12 = 120;

	/** The request, a SoapObject. */
	public Object bodyOut;
	/** The reply: a SoapPrimitive of the result text, a SoapFault, or null. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
