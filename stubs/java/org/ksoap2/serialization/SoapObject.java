// Stand-in for the ksoap2 library (SOAP client): the request, a method name in a namespace with
// its properties in the order they were added.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final ArrayList<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new String[] { name, value == null ? "" : value.toString() });
		return this;
	}

	/** Writes {@code <name xmlns="namespace"><property>value</property>...</name>}; a null value is empty. */
	public void write(StringBuilder xml) {
		xml.append('<').append(name).append(" xmlns=\"").append(escape(namespace)).append("\">");
		for (String[] property : properties) {
			xml.append('<').append(property[0]).append('>').append(escape(property[1]))
					.append("</").append(property[0]).append('>');
		}
		xml.append("</").append(name).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
