// Replacement for the studio's newsletter server: a small JDK com.sun.net.httpserver program on
// 127.0.0.1 that keeps the subscriptions in memory. It serves the two addresses the game uses
// (Control.java gives them to TNewsletterHelper):
//   GET  /newsletter/newsletterStatus.php?aid=ID  -> "registered" or "not_registered"
//   POST /newsletter/subscribe (multipart/form-data: name, email, AdvertisingID, list, boolean)
//        -> "1", "Invalid email address." or "Already subscribed."
// The game reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the
// request line carries the absolute address (http://www.studio.example/newsletter/...); plain
// requests for the same paths are answered too. Other paths get 404.
// Usage: java ... com.galdatix.mysteryriddles.NewsletterServer PORT
package com.galdatix.mysteryriddles;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsletterServer {
	public static final String STATUS_PATH = "/newsletter/newsletterStatus.php";
	public static final String SUBSCRIBE_PATH = "/newsletter/subscribe";

	static final Pattern EMAIL = Pattern.compile("^[^@\\s\"<>(),;:]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)+$");
	static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
	static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	/** One sign-up as the server received it. */
	public static final class Subscription {
		public final String name;
		public final String email;
		public final String advertisingId;
		public final String list;

		Subscription(String name, String email, String advertisingId, String list) {
			this.name = name;
			this.email = email;
			this.advertisingId = advertisingId;
			this.list = list;
		}
	}

	private final HttpServer server;
	private final List<Subscription> subscriptions = new ArrayList<Subscription>();

	private NewsletterServer(HttpServer server) {
		this.server = server;
	}

	/** Starts a server on 127.0.0.1:port (0 = a free port); read the port with port(). */
	public static NewsletterServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final NewsletterServer ns = new NewsletterServer(http);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ns.handle(ex);
			}
		});
		http.start();
		return ns;
	}

	/** The port the server listens on. */
	public int port() {
		return server.getAddress().getPort();
	}

	/** Stops the server at once. */
	public void stop() {
		server.stop(0);
	}

	/** A copy of the sign-ups received so far. */
	public synchronized List<Subscription> subscriptions() {
		return new ArrayList<Subscription>(subscriptions);
	}

	/** True when a sign-up came with this advertising id (what the status request answers). */
	public synchronized boolean isRegistered(String advertisingId) {
		for (Subscription s : subscriptions) {
			if (s.advertisingId.equals(advertisingId)) {
				return true;
			}
		}
		return false;
	}

	/** Answers a sign-up: "1", "Invalid email address." or "Already subscribed.". */
	synchronized String subscribe(String name, String email, String advertisingId, String list) {
		String mail = email == null ? "" : email.trim();
		if (!EMAIL.matcher(mail).matches()) {
			return "Invalid email address.";
		}
		String listName = list == null ? "" : list;
		for (Subscription s : subscriptions) {
			if (s.list.equals(listName) && s.email.equalsIgnoreCase(mail)) {
				return "Already subscribed.";
			}
		}
		subscriptions.add(new Subscription(name == null ? "" : name, mail, advertisingId == null ? "" : advertisingId, listName));
		return "1";
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getRawPath();
			String method = ex.getRequestMethod();
			if (STATUS_PATH.equals(path) && method.equals("GET")) {
				String aid = query(uri.getRawQuery()).get("aid");
				reply(ex, 200, aid != null && isRegistered(aid) ? "registered" : "not_registered");
			} else if (SUBSCRIBE_PATH.equals(path) && method.equals("POST")) {
				byte[] body = ex.getRequestBody().readAllBytes();
				Map<String, String> fields = form(ex.getRequestHeaders().getFirst("Content-Type"), body);
				reply(ex, 200, subscribe(fields.get("name"), fields.get("email"), fields.get("AdvertisingID"), fields.get("list")));
			} else {
				reply(ex, 404, "Not found.");
			}
		} finally {
			ex.close();
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(decode(key), decode(value));
		}
		return map;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
			return s;
		}
	}

	/** The fields of a multipart/form-data body. */
	static Map<String, String> form(String contentType, byte[] body) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		String type = contentType == null ? "" : contentType;
		Matcher bm = BOUNDARY.matcher(type);
		if (!bm.find()) {
			return fields;
		}
		// ISO-8859-1 keeps one char per byte, so the split is byte-exact; values are decoded as UTF-8.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + bm.group(2);
		String[] parts = text.split(Pattern.quote(delimiter), -1);
		for (int i = 1; i < parts.length; i++) {
			String part = parts[i];
			if (part.startsWith("--")) {
				break;
			}
			if (part.startsWith("\r\n")) {
				part = part.substring(2);
			}
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String value = part.substring(headerEnd + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			Matcher nm = PART_NAME.matcher(headers);
			if (nm.find()) {
				fields.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
		NewsletterServer ns = start(port);
		System.out.println("NewsletterServer listening on 127.0.0.1:" + ns.port());
	}
}
