package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had: answers the ServicePort URLs on service.host
 * from the seed data in stubs/seed.json.
 */
public class AppServer implements HttpHandler {

	public JSONObject data; // 用户、按时间先后的产品、版本信息
	private HttpServer http;

	public static AppServer start() throws Exception {
		AppServer server = new AppServer();
		server.data = new JSONObject(Files.readString(Path.of("stubs/seed.json")));
		URI host = URI.create(System.getProperty("service.host"));
		server.http = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
		server.http.createContext("/", server);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : (exchange.getRequestURI().getRawQuery() + "&" // GET的参数，或POST的表单
				+ new String(exchange.getRequestBody().readAllBytes())).split("&")) {
			q.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		}
		q.remove("null"); // POST没有查询串
		String path = exchange.getRequestURI().getPath();
		Object answer = null;
		String message = "";
		try {
			JSONArray products = data.getJSONArray("Products");
			if (path.equals("/Version")) {
				answer = data.get("Version");
			} else if (path.equals("/Login")) {
				JSONObject user = find("Phone", q.get("LoginId"));
				if (user != null && user.getString("Password").equals(q.get("LoginPwd"))) {
					answer = new JSONObject(user.toString());
					((JSONObject) answer).remove("Password");
				} else {
					message = "账号或密码错误";
				}
			} else if (path.equals("/Products")) {
				String ts = time(Long.parseLong(q.get("ts")) * 1000);
				JSONArray items = new JSONArray();
				for (int i = products.length() - 1; i >= 0 && items.length() < Integer.parseInt(q.get("count")); i--) {
					JSONObject p = products.getJSONObject(i);
					if (p.getJSONObject("Category").getString("Id").equals(q.get("category"))
							&& p.getString("Date").compareTo(ts) <= 0) {
						items.put(new JSONObject(p.toString()).put("User", new JSONObject(find("Id", p.getString("UserId")),
								new String[] { "Id", "NickName", "HeadImageUrl", "QRCodeImageUrl" })));
					}
				}
				answer = new JSONObject().put("Count", items.length()).put("Items", items);
			} else if (path.equals("/Issue")) {
				JSONObject user = find("Id", q.get("UserId"));
				if (q.get("Title").trim().isEmpty()) {
					message = "标题不能为空";
				} else {
					answer = new JSONObject(q).put("Id", "" + (products.length() + 1)).put("ClickNum", 0)
							.put("Date", time(System.currentTimeMillis())).put("PhotoList", "").put("Category", user.get("Industry"));
					products.put(answer);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			answer = new JSONObject().put("Code", answer == null ? "1" : "0").put("Message", message).put("Data", answer);
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private JSONObject find(String key, String value) throws Exception {
		JSONArray users = data.getJSONArray("Users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString(key).equals(value)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(millis);
	}
}
