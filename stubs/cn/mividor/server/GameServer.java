/*
 * Stand-in for the game's own server, which no registry serves: an HTTP server on localhost that
 * records start logs and role reports, checks sign-in tokens and creates orders, in JSON.
 */
package cn.mividor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer implements HttpHandler {

	/** The start logs and role reports, in the order they came. */
	public final List<JSONObject> records = Collections.synchronizedList(new ArrayList<JSONObject>());
	private final Map<String, String> userIds = new HashMap<>();
	private final Set<String> gameOrders = new HashSet<>();
	private final HttpServer server;

	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			reply = answer(exchange.getRequestURI().getPath(), new JSONObject(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		} catch (JSONException | NumberFormatException e) {
			reply = null;
		}
		byte[] out = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 400 : 200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/** The reply to a request, or null to refuse it. */
	private JSONObject answer(String path, JSONObject request) throws JSONException {
		switch (path) {
		case "/startLog":
		case "/role":
			records.add(request.put("path", path));
			return new JSONObject();
		case "/token":
			String name = request.optString("userName"), user = request.optString("appId") + "/" + name;
			if (name.isEmpty() || request.optString("token").isEmpty()) {
				return null;
			}
			userIds.putIfAbsent(user, "u" + (userIds.size() + 1));
			return new JSONObject().put("userId", userIds.get(user));
		case "/order":
			if (request.optString("userId").isEmpty() || !gameOrders.add(request.getString("gameOrderNo"))) {
				return null;
			}
			double rmb = Double.parseDouble(request.getString("num")) * Double.parseDouble(request.getString("price"));
			return new JSONObject().put("orderNo", UUID.randomUUID().toString().replace("-", ""))
					.put("goodRmb", String.valueOf(rmb)).put("goodNo", request.getString("itemId"));
		default:
			return null;
		}
	}
}
