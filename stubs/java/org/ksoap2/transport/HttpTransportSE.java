// Stand-in for the ksoap2 library (SOAP client): sends the envelope's SoapObject to the URL as a
// SOAP 1.2 request with java.net.HttpURLConnection and puts the reply into the envelope.
//
// Wire contract (the stand-in service in stubs/service expects exactly this):
//   POST <url as given>
//   Content-Type: application/soap+xml; charset=utf-8; action="<namespace><Method>"
//   body (UTF-8, no XML declaration):
//     <soap12:Envelope xmlns:soap12="http://www.w3.org/2003/05/soap-envelope"><soap12:Body>
//     <Method xmlns="NS"><param>value</param>...</Method></soap12:Body></soap12:Envelope>
//     (on one line; properties in the order added, values XML-escaped, a null value empty)
//   reply:
//     <soap:Envelope xmlns:soap="http://www.w3.org/2003/05/soap-envelope"><soap:Body>
//     <MethodResponse xmlns="NS"><MethodResult>text</MethodResult></MethodResponse>
//     </soap:Body></soap:Envelope>
//   or a soap:Fault whose soap:Reason/soap:Text is the message (any HTTP status).
// The <Method>Result text becomes a SoapPrimitive, a fault a SoapFault (thrown by getResponse());
// a status of 400 or more without a fault throws HttpResponseException. No own proxy handling:
// the JVM's http.proxyHost/http.proxyPort apply.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** The action sent is always namespace + method name; soapAction is not used. */
	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<soap12:Envelope xmlns:soap12=\"" + SOAP12
				+ "\"><soap12:Body>");
		request.write(xml);
		xml.append("</soap12:Body></soap12:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8; action=\""
				+ request.getNamespace() + request.getName() + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();

		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		Document reply = null;
		if (in != null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				reply = factory.newDocumentBuilder().parse(in);
			} catch (ParserConfigurationException | SAXException e) {
				if (status < 400) {
					throw new XmlPullParserException(e.toString());
				}
			} finally {
				in.close();
			}
		}

		NodeList faults = reply == null ? null : reply.getElementsByTagNameNS(SOAP12, "Fault");
		if (faults != null && faults.getLength() > 0) {
			Element fault = (Element) faults.item(0);
			envelope.bodyIn = new SoapFault(
					fault.getElementsByTagNameNS(SOAP12, "Text").item(0).getTextContent());
		} else if (status >= 400) {
			throw new HttpResponseException("HTTP request failed, HTTP status: " + status);
		} else {
			NodeList results = reply.getElementsByTagNameNS("*", request.getName() + "Result");
			envelope.bodyIn = results.getLength() == 0 ? null
					: new SoapPrimitive(results.item(0).getTextContent());
		}
	}
}
