package tsou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stands in for the app's web service, which can't be had here. It binds loopback only and answers
 * NAME?id=ID[&size=N] with the first N items (all without size) of the list stubs/data.json keeps
 * under NAME and ID, "[]" where it keeps none; User_Logo?id=USER with that user's avatar file as
 * Base64 text; any other path with the file of that name in stubs/img.
 */
public class StubServer {
	private static String sBase;

	/** Starts the server once, points the app's tsou.server setting at it and returns its URL. */
	public static synchronized String start() throws IOException {
		if (sBase == null) {
			final JsonObject data = JsonParser.parseString(new String(
					Files.readAllBytes(new File("stubs/data.json").toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject();
			HttpServer server = HttpServer.create(
					new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", new HttpHandler() {

				@Override
				public void handle(HttpExchange exchange) throws IOException {
					answer(data, exchange);
				}
			});
			server.start();
			sBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		System.setProperty("tsou.server", sBase);
		return sBase;
	}

	private static void answer(JsonObject data, HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		String id = null;
		int size = Integer.MAX_VALUE;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("id")) {
				id = kv[1];
			} else if (kv[0].equals("size")) {
				size = Integer.parseInt(kv[1]);
			}
		}
		byte[] body;
		JsonElement stored = data.has(name) ? data.getAsJsonObject(name).get(id) : null;
		if (name.equals("User_Logo")) {
			body = stored == null ? new byte[0] : Base64.getEncoder().encode(
					Files.readAllBytes(new File("stubs/img", stored.getAsString()).toPath()));
		} else if (data.has(name)) {
			JsonArray answer = new JsonArray();
			for (JsonElement item : stored == null ? new JsonArray() : stored.getAsJsonArray()) {
				if (answer.size() < size) {
					answer.add(item);
				}
			}
			body = answer.toString().getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File("stubs/img", new File(name).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(file.toPath());
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
