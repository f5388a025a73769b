// Stand-in for the ksoap2 library (SOAP client): a text value of the reply (the <Method>Result text).
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
