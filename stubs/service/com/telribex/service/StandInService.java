// Stand-in for the company's SOAP web service: a small HTTP server answering SOAP 1.2 calls at
// /service.asmx and serving the pictures, for any host (clients reach it as their HTTP proxy).
package com.telribex.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StandInService {
	private static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";
	private static final String APP = "http://soap.example/app/";

	private final HttpServer server;
	private final ServiceData data;

	private StandInService(HttpServer server, ServiceData data) {
		this.server = server;
		this.data = data;
	}

	/** Starts on 127.0.0.1 at the port (0 = a free one), with the data freshly made from seed.txt. */
	public static StandInService start(int port) {
		try {
			StandInService service = new StandInService(
					HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), new ServiceData(seed()));
			service.server.createContext("/", service::handle);
			service.server.start();
			return service;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * A copy of a table's rows: user (Password, Overdate...), feedback, apply, buy, prepay, price,
	 * branch, itemclass, group, version, picture, wxpay, and sale (Date, BranchNo, ItemClass, OrderNo,
	 * Amount).
	 */
	public List<Map<String, String>> rows(String table) {
		return data.rows(table);
	}

	public static void main(String[] args) {
		StandInService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("StandInService listening on port " + service.port());
	}

	private static List<String> seed() throws IOException {
		InputStream in = StandInService.class.getResourceAsStream("seed.txt");
		if (in == null) {
			in = Files.newInputStream(Path.of("stubs/service/com/telribex/service/seed.txt"));
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			return reader.lines().toList();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> picture = data.picture(path);
		if (exchange.getRequestMethod().equals("POST") && path.equals("/service.asmx")) {
			int status = 200;
			String xml;
			try {
				xml = call(exchange.getRequestBody());
			} catch (Exception e) {
				status = 500;
				xml = envelope("<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>"
						+ "<soap:Reason><soap:Text xml:lang=\"en\">" + escape(e.getMessage())
						+ "</soap:Text></soap:Reason></soap:Fault>");
			}
			send(exchange, status, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
		} else if (exchange.getRequestMethod().equals("GET") && picture != null) {
			send(exchange, 200, "image/png", png(Integer.parseInt(picture.get("Color"), 16)));
		} else {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Reads the method and its parameters from the request envelope and answers it. */
	private String call(InputStream body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Node soapBody = factory.newDocumentBuilder().parse(body).getElementsByTagNameNS(SOAP, "Body").item(0);
		Element method = children(soapBody).get(0);
		Map<String, String> params = new HashMap<>();
		for (Element param : children(method)) {
			params.put(param.getLocalName(), param.getTextContent());
		}
		String name = method.getLocalName();
		String result = data.answer(name, params);
		if (result == null) {
			throw new IllegalArgumentException("Unknown method " + name);
		}
		return envelope("<" + name + "Response xmlns=\"" + APP + "\"><" + name + "Result>" + escape(result)
				+ "</" + name + "Result></" + name + "Response>");
	}

	private static List<Element> children(Node node) {
		List<Element> list = new ArrayList<>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element e) {
				list.add(e);
			}
		}
		return list;
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>";
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A 96x64 RGB PNG shading from the colour to white. */
	static byte[] png(int rgb) throws IOException {
		int width = 96;
		int height = 64;
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			pixels.write(0);
			for (int x = 0; x < width; x++) {
				for (int shift = 16; shift >= 0; shift -= 8) {
					int c = rgb >> shift & 255;
					pixels.write(c + (255 - c) * (x + y) / (width + height));
				}
			}
		}
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
			pixels.writeTo(out);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(png, "IDAT", deflated.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		png.writeBytes(name);
		png.writeBytes(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
