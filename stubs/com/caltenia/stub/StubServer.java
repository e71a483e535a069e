package com.caltenia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's web server: the JDK's HttpServer on 127.0.0.1 with a free port, paths
 * under /coffee/. Every answer is built from a catalogue (categories with their icon, colours and
 * products, and a home image), read from a data file such as stubs/catalogue.json or handed in.
 * The app reaches it through the JVM's http proxy settings (useAsProxy); image URLs that it hands
 * out name 127.0.0.1 and its port, and the images are files in the catalogue's folder.
 */
public class StubServer implements HttpHandler {

	private final JSONObject catalogue;
	private final File folder;
	private final HttpServer server;
	/** The forms that register.php received, in order. */
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public StubServer(File dataFile) throws IOException, JSONException {
		this(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)),
				dataFile.getAbsoluteFile().getParentFile());
	}

	public StubServer(JSONObject catalogue, File folder) throws IOException {
		this.catalogue = catalogue;
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/coffee/", this);
		server.start();
	}

	/** Sends the JVM's plain-http requests, the app's server address among them, to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public String imageUrl(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/coffee/images/" + name;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
		form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		byte[] body;
		String type = "application/json";
		try {
			File image = new File(folder, page);
			if (path.startsWith("/coffee/images/") && image.isFile()) {
				body = Files.readAllBytes(image.toPath());
				type = "image/png";
			} else {
				JSONObject answer = answer(page, form);
				body = (answer == null ? "Not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
				if (answer == null)
					type = "text/plain";
			}
		} catch (JSONException e) {
			body = e.toString().getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(type.equals("text/plain") ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String page, Map<String, String> form) throws JSONException {
		JSONArray categories = catalogue.getJSONArray("categories");
		JSONObject answer = new JSONObject().put("success", 1);
		JSONArray list = new JSONArray();
		switch (page) {
			case "get_colors.php":
				for (int i = 0; i < categories.length(); i++) {
					JSONObject c = categories.getJSONObject(i);
					list.put(new JSONObject().put("color", c.getString("color"))
							.put("back_color", c.getString("back_color")));
				}
				return answer.put("textColors", list);
			case "get_all_categories.php":
				for (int i = 0; i < categories.length(); i++) {
					JSONObject c = categories.getJSONObject(i);
					list.put(new JSONObject().put("pid", c.getString("pid")).put("name", c.getString("name"))
							.put("icon", c.getString("icon")).put("ic_color", c.getString("ic_color")));
				}
				return answer.put("products", list);
			case "get_home_image.php":
				list.put(new JSONObject().put("home_url", imageUrl(catalogue.getString("home_image"))));
				return answer.put("products", list);
			case "home_get.php":
				return answer.put("home_url", imageUrl(catalogue.getString("home_image")));
			case "get_products.php":
				for (int i = 0; i < categories.length(); i++) {
					JSONObject c = categories.getJSONObject(i);
					JSONArray products = c.getJSONArray("products");
					if (!c.getString("pid").equals(form.get("cid")) || products.length() == 0)
						continue;
					for (int p = 0; p < products.length(); p++)
						list.put(new JSONObject().put("name", products.getString(p)));
					return answer.put("products", list);
				}
				return new JSONObject().put("success", 0).put("message", "No products found");
			case "register.php":
				registrations.add(form);
				return answer;
			default:
				return null;
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> form = new HashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return form;
	}
}
