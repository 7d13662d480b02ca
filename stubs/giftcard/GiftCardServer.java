/*
 * Replacement for the app's gift card server, which can't be had here. A small HTTP server on this
 * machine that serves the two requests cn.lorvaria.miraclemuassist.util.NetAddress builds:
 *   GET /mycard?uid=U&page=P&pagesize=N  -> {"next": bool, "cards": [{"id": int, "cardno": string}]}
 *   GET /carddelete?uid=U&id=I           -> {"deleted": bool}
 * "next" is true while more cards follow the page. The cards are read at start from a data file,
 * one card a line as "uid id cardno" (see cards.txt), and kept in memory.
 *
 * Run: java stubs/giftcard/GiftCardServer.java stubs/giftcard/cards.txt 8080
 */
package giftcard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardServer {

	/** uid -> that user's cards, each {id, cardno}, in file order. */
	private final Map<String, List<String[]>> cards = new HashMap<>();
	private final HttpServer server;

	public GiftCardServer(Path data, int port) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 3) {
				String id = String.valueOf(Integer.parseInt(fields[1]));
				cards.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(new String[]{id, fields[2]});
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/mycard", exchange -> answer(exchange, true));
		server.createContext("/carddelete", exchange -> answer(exchange, false));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized String myCard(Map<String, String> query) {
		List<String[]> list = cards.getOrDefault(query.get("uid"), Collections.emptyList());
		int page = Integer.parseInt(query.get("page"));
		int size = Integer.parseInt(query.get("pagesize"));
		if (page < 1 || size < 1) {
			throw new IllegalArgumentException("page and pagesize start at 1");
		}
		int from = (int) Math.min((long) (page - 1) * size, list.size());
		int to = Math.min(from + size, list.size());
		StringBuilder json = new StringBuilder("{\"next\":" + (to < list.size()) + ",\"cards\":[");
		for (int i = from; i < to; i++) {
			json.append(i > from ? "," : "").append("{\"id\":").append(list.get(i)[0]).append(",\"cardno\":\"")
					.append(list.get(i)[1].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
		}
		return json.append("]}").toString();
	}

	private synchronized String delete(Map<String, String> query) {
		String id = String.valueOf(Integer.parseInt(query.get("id")));
		List<String[]> list = cards.getOrDefault(query.get("uid"), Collections.emptyList());
		boolean deleted = list.removeIf(card -> card[0].equals(id));
		return "{\"deleted\":" + deleted + "}";
	}

	private void answer(HttpExchange exchange, boolean list) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			body = list ? myCard(query) : delete(query);
		} catch (IllegalArgumentException e) {
			status = 400;
			body = "{\"error\":\"bad query\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		GiftCardServer server = new GiftCardServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("gift card server on http://localhost:" + server.getPort());
	}
}
