// Stand-in for the ksoap2 library (SOAP client): the envelope the code fills and reads.
// getResponse() gives the SoapPrimitive of the <Method>Result text, or throws the reply's SoapFault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Kept for the callers; the request form is the same either way. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}
}
