package com.welnotra.truth.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's API server at http://service.example, which can't be had here.
 *
 * A small HTTP server on 127.0.0.1 (a free port) that does the server's work in memory: accounts
 * per device with a session cookie, uploaded device configs and scores, the top scores, the news
 * pages, the topic wall, and the placeholder image and info page the app links to. Its starting
 * data are the files next to this class (news.json, top_scores.json, topics.json, preview.png,
 * info.html); every start begins again from them.
 *
 * The app's URLs stay unchanged: startAsProxy() also sets the JVM's http.proxyHost and
 * http.proxyPort, so HttpURLConnection (Volley's HurlStack) sends every http:// request here,
 * with the absolute URI in the request line. Only the path is used.
 *
 * It uses org.json, which comes from android-all: run it inside the Robolectric test JVM.
 */
public final class ApiServer {

	private static final String SESSION_COOKIE = "sid";
	private static final String JSON_TYPE = "application/json; charset=utf-8";
	private static final String HTML_TYPE = "text/html; charset=utf-8";

	private static HttpServer server;
	private static boolean proxySet;
	private static String oldProxyHost;
	private static String oldProxyPort;

	// The server's state; handlers run one at a time under the class lock.
	private static List<JSONObject> news;
	private static List<JSONObject> seedScores;
	private static Map<String, JSONObject> uploadedScores;
	private static Map<String, Map<String, String>> configs;
	private static List<Account> accounts;
	private static Map<String, Account> sessions;
	private static List<JSONObject> topics;
	private static int nextUid;
	private static int nextTopicId;

	private static final class Account {
		final int uid;
		final String nickname;
		String mac;
		String imei;

		Account(int uid, String mac, String imei) {
			this.uid = uid;
			this.nickname = "user" + uid;
			this.mac = mac;
			this.imei = imei;
		}
	}

	private ApiServer() {
	}

	/**
	 * Starts the server with fresh data, or returns the port of the one already running.
	 *
	 * @return the port it listens on, on 127.0.0.1
	 */
	public static synchronized int start() throws IOException {
		if (server != null) {
			return getPort();
		}
		loadData();
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		s.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				ApiServer.handle(exchange);
			}
		});
		s.start();
		server = s;
		return getPort();
	}

	/**
	 * Starts the server and points the JVM's HTTP proxy at it, so that http://service.example/...
	 * reaches it. stop() puts the previous proxy settings back.
	 *
	 * @return the port it listens on, on 127.0.0.1
	 */
	public static synchronized int startAsProxy() throws IOException {
		int port = start();
		if (!proxySet) {
			oldProxyHost = System.getProperty("http.proxyHost");
			oldProxyPort = System.getProperty("http.proxyPort");
			proxySet = true;
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/**
	 * @return the port of the running server, or -1 when it is not running
	 */
	public static synchronized int getPort() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	/**
	 * Stops the server, drops its state and restores the proxy settings startAsProxy() replaced.
	 */
	public static void stop() {
		HttpServer running;
		synchronized (ApiServer.class) {
			running = server;
			server = null;
			if (proxySet) {
				restoreProperty("http.proxyHost", oldProxyHost);
				restoreProperty("http.proxyPort", oldProxyPort);
				proxySet = false;
			}
		}
		// Stopped outside the lock: stop waits for a request in progress, whose handler takes it.
		if (running != null) {
			running.stop(0);
		}
	}

	private static void restoreProperty(String name, String value) {
		if (value == null) {
			System.clearProperty(name);
		} else {
			System.setProperty(name, value);
		}
	}

	private static void loadData() throws IOException {
		try {
			news = toList(new JSONArray(readResource("news.json")));
			// Newest first, as the news pages are served.
			Collections.sort(news, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Long.compare(b.optLong("created_at"), a.optLong("created_at"));
				}
			});
			seedScores = toList(new JSONArray(readResource("top_scores.json")));
			for (JSONObject row : seedScores) {
				row.put("total_score", partSum(row));
			}
			topics = toList(new JSONArray(readResource("topics.json")));
			// Oldest first; new topics are appended with the next id.
			Collections.sort(topics, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Integer.compare(a.optInt("id"), b.optInt("id"));
				}
			});
		} catch (JSONException e) {
			throw new IOException("bad stand-in data file", e);
		}
		nextTopicId = 1;
		nextUid = 1;
		for (JSONObject topic : topics) {
			nextTopicId = Math.max(nextTopicId, topic.optInt("id") + 1);
			JSONObject user = topic.optJSONObject("user");
			if (user != null) {
				nextUid = Math.max(nextUid, user.optInt("uid") + 1);
			}
		}
		uploadedScores = new LinkedHashMap<String, JSONObject>();
		configs = new LinkedHashMap<String, Map<String, String>>();
		accounts = new ArrayList<Account>();
		sessions = new HashMap<String, Account>();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
			if ("POST".equals(method)) {
				params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8")));
			}
			synchronized (ApiServer.class) {
				route(exchange, method, path, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				sendJson(exchange, 500, error(e.toString()));
			} catch (Exception ignored) {
				// the answer had already begun
			}
		} finally {
			exchange.close();
		}
	}

	private static void route(HttpExchange exchange, String method, String path, Map<String, String> p) throws Exception {
		if (path == null) {
			path = "/";
		}
		boolean post = "POST".equals(method);
		boolean get = "GET".equals(method);
		if (path.equals("/api/account/login") && post) {
			login(exchange, p);
		} else if (path.equals("/api/device/upload_config") && post) {
			uploadConfig(exchange, p);
		} else if (path.equals("/api/device/upload_score") && post) {
			uploadScore(exchange, p);
		} else if (path.equals("/api/device/top_scores") && get) {
			topScores(exchange);
		} else if (path.equals("/api/news/mobile") && get) {
			newsPage(exchange, p);
		} else if (path.equals("/api/topic/list") && get) {
			topicList(exchange, p);
		} else if (path.equals("/api/topic/new") && post) {
			newTopic(exchange, p);
		} else if (path.equals("/info.html") && get) {
			send(exchange, 200, HTML_TYPE, readResourceBytes("info.html"));
		} else if (path.equals("/preview.png") && get) {
			send(exchange, 200, "image/png", readResourceBytes("preview.png"));
		} else if (path.startsWith("/news/") && path.endsWith(".html") && get) {
			newsArticle(exchange, path.substring("/news/".length(), path.length() - ".html".length()));
		} else if (path.startsWith("/api/") && (get || post) && knownApiPath(path)) {
			sendJson(exchange, 405, error("method " + method + " not allowed"));
		} else {
			sendJson(exchange, 404, error("no such path: " + path));
		}
	}

	private static boolean knownApiPath(String path) {
		return path.equals("/api/account/login") || path.equals("/api/device/upload_config")
				|| path.equals("/api/device/upload_score") || path.equals("/api/device/top_scores")
				|| path.equals("/api/news/mobile") || path.equals("/api/topic/list")
				|| path.equals("/api/topic/new");
	}

	/**
	 * POST mac, imei: finds the account holding that imei or mac, or makes one, and opens a
	 * session for it.
	 */
	private static void login(HttpExchange exchange, Map<String, String> p) throws Exception {
		String mac = nonEmpty(p.get("mac"));
		String imei = nonEmpty(p.get("imei"));
		Account account = null;
		for (Account a : accounts) {
			if ((imei != null && imei.equals(a.imei)) || (mac != null && mac.equals(a.mac))) {
				account = a;
				break;
			}
		}
		boolean created = account == null;
		if (created) {
			account = new Account(nextUid++, mac, imei);
			accounts.add(account);
		} else {
			if (account.mac == null) {
				account.mac = mac;
			}
			if (account.imei == null) {
				account.imei = imei;
			}
		}
		String sessionId = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sessionId, account);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/");
		JSONObject body = userJson(account);
		body.put("new_account", created);
		sendJson(exchange, 200, body);
	}

	/**
	 * POST the device's config (model, mac, imei, cpu_name, ...): kept per device, the last upload
	 * replacing the earlier one.
	 */
	private static void uploadConfig(HttpExchange exchange, Map<String, String> p) throws Exception {
		String key = deviceKey(p);
		if (key == null) {
			sendJson(exchange, 400, error("imei or mac required"));
			return;
		}
		configs.put(key, new LinkedHashMap<String, String>(p));
		sendJson(exchange, 200, ok());
	}

	/**
	 * POST model, mac, imei, the six part scores and total_score: kept per device, the last upload
	 * replacing the earlier one. Answers the device's place in the ranking.
	 */
	private static void uploadScore(HttpExchange exchange, Map<String, String> p) throws Exception {
		String key = deviceKey(p);
		if (key == null) {
			sendJson(exchange, 400, error("imei or mac required"));
			return;
		}
		JSONObject row = new JSONObject();
		String model = nonEmpty(p.get("model"));
		row.put("display_name", model == null ? "Unknown device" : model);
		for (String part : PARTS) {
			row.put(part, intParam(p, part, 0));
		}
		row.put("total_score", intParam(p, "total_score", partSum(row)));
		uploadedScores.put(key, row);
		JSONObject body = ok();
		body.put("rank", ranking().indexOf(row) + 1);
		sendJson(exchange, 200, body);
	}

	private static final String[] PARTS = {
			"cpu_int_score", "cpu_float_score", "gpu_2d_score", "gpu_3d_score", "ram_score", "io_score"
	};

	private static int partSum(JSONObject row) {
		int sum = 0;
		for (String part : PARTS) {
			sum += row.optInt(part);
		}
		return sum;
	}

	/**
	 * The shipped rows and the uploaded ones, highest total first.
	 */
	private static List<JSONObject> ranking() {
		List<JSONObject> rows = new ArrayList<JSONObject>(seedScores);
		rows.addAll(uploadedScores.values());
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Integer.compare(b.optInt("total_score"), a.optInt("total_score"));
			}
		});
		return rows;
	}

	private static void topScores(HttpExchange exchange) throws Exception {
		JSONObject body = new JSONObject();
		body.put("top_scores", new JSONArray(ranking()));
		sendJson(exchange, 200, body);
	}

	/**
	 * GET offset, count: that page of the news, newest first.
	 */
	private static void newsPage(HttpExchange exchange, Map<String, String> p) throws Exception {
		int offset = Math.max(0, intParam(p, "offset", 0));
		int count = Math.max(0, intParam(p, "count", 10));
		JSONArray items = new JSONArray();
		for (int i = offset; i < news.size() && i - offset < count; i++) {
			items.put(news.get(i));
		}
		JSONObject body = new JSONObject();
		body.put("items", items);
		sendJson(exchange, 200, body);
	}

	/**
	 * The page each news item's url names: its title, summary and content.
	 */
	private static void newsArticle(HttpExchange exchange, String id) throws Exception {
		for (JSONObject item : news) {
			if (item.optString("id").equals(id)) {
				StringBuilder html = new StringBuilder();
				html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>");
				html.append(escapeHtml(item.optString("title"))).append("</title></head><body>\n<h1>");
				html.append(escapeHtml(item.optString("title"))).append("</h1>\n<p><em>");
				html.append(escapeHtml(item.optString("source"))).append("</em></p>\n<p>");
				html.append(escapeHtml(item.optString("summary"))).append("</p>\n");
				html.append(item.optString("content")).append("\n</body></html>\n");
				send(exchange, 200, HTML_TYPE, html.toString().getBytes("UTF-8"));
				return;
			}
		}
		sendJson(exchange, 404, error("no such news: " + id));
	}

	/**
	 * GET lang, tag, offset, end, count: topics newest first, in that language and carrying that
	 * tag (empty means any). offset &gt; 0 keeps topics older than that id, end &gt; 0 topics newer
	 * than that id.
	 */
	private static void topicList(HttpExchange exchange, Map<String, String> p) throws Exception {
		String lang = nonEmpty(p.get("lang"));
		String tag = nonEmpty(p.get("tag"));
		int offset = intParam(p, "offset", 0);
		int end = intParam(p, "end", 0);
		int count = Math.max(0, intParam(p, "count", 10));
		JSONArray list = new JSONArray();
		for (int i = topics.size() - 1; i >= 0 && list.length() < count; i--) {
			JSONObject topic = topics.get(i);
			int id = topic.optInt("id");
			if ((offset > 0 && id >= offset) || (end > 0 && id <= end)) {
				continue;
			}
			if (lang != null && !lang.equalsIgnoreCase(topic.optString("lang"))) {
				continue;
			}
			if (tag != null && !hasTag(topic, tag)) {
				continue;
			}
			list.put(topic);
		}
		JSONObject body = new JSONObject();
		body.put("topics", list);
		sendJson(exchange, 200, body);
	}

	private static boolean hasTag(JSONObject topic, String tag) {
		JSONArray tags = topic.optJSONArray("tags");
		for (int i = 0; tags != null && i < tags.length(); i++) {
			if (tag.equalsIgnoreCase(tags.optString(i).trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * POST content, lang, tags (comma separated): a new topic by the session's account.
	 */
	private static void newTopic(HttpExchange exchange, Map<String, String> p) throws Exception {
		Account account = sessions.get(cookie(exchange, SESSION_COOKIE));
		if (account == null) {
			sendJson(exchange, 403, error("not logged in"));
			return;
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			sendJson(exchange, 400, error("content required"));
			return;
		}
		JSONArray tags = new JSONArray();
		String tagList = p.get("tags");
		if (tagList != null) {
			for (String tag : tagList.split(",")) {
				if (!tag.trim().isEmpty()) {
					tags.put(tag.trim());
				}
			}
		}
		JSONObject topic = new JSONObject();
		topic.put("id", nextTopicId++);
		topic.put("content", content);
		topic.put("lang", p.containsKey("lang") ? p.get("lang") : "");
		topic.put("tags", tags);
		topic.put("post_time", System.currentTimeMillis() / 1000);
		topic.put("reply_count", 0);
		topic.put("view_count", 0);
		topic.put("user", userJson(account));
		topics.add(topic);
		JSONObject body = new JSONObject();
		body.put("topic", topic);
		sendJson(exchange, 200, body);
	}

	private static JSONObject userJson(Account account) throws JSONException {
		JSONObject user = new JSONObject();
		user.put("uid", account.uid);
		user.put("nickname", account.nickname);
		return user;
	}

	private static String deviceKey(Map<String, String> p) {
		String imei = nonEmpty(p.get("imei"));
		if (imei != null) {
			return "imei:" + imei;
		}
		String mac = nonEmpty(p.get("mac"));
		return mac == null ? null : "mac:" + mac;
	}

	private static String cookie(HttpExchange exchange, String name) {
		List<String> headers = exchange.getRequestHeaders().get("Cookie");
		if (headers == null) {
			return null;
		}
		for (String header : headers) {
			for (String pair : header.split(";")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
					return pair.substring(eq + 1).trim();
				}
			}
		}
		return null;
	}

	private static JSONObject ok() throws JSONException {
		JSONObject body = new JSONObject();
		body.put("result", "ok");
		return body;
	}

	private static JSONObject error(String message) throws JSONException {
		JSONObject body = new JSONObject();
		body.put("error", message);
		return body;
	}

	private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
		send(exchange, status, JSON_TYPE, body.toString().getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			exchange.getResponseBody().write(body);
		}
	}

	/**
	 * Parses a query string or an application/x-www-form-urlencoded body.
	 */
	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static int intParam(Map<String, String> p, String name, int fallback) {
		String value = p.get(name);
		if (value == null) {
			return fallback;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String nonEmpty(String s) {
		return s == null || s.trim().isEmpty() ? null : s.trim();
	}

	private static String escapeHtml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static List<JSONObject> toList(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static byte[] readResourceBytes(String name) throws IOException {
		InputStream in = ApiServer.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("missing stand-in data file " + name);
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static String readResource(String name) throws IOException {
		return new String(readResourceBytes(name), "UTF-8");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
