/*
 * Builds the gift card server's request URLs and turns its JSON answers into app values. Both URL
 * builders append a query that query makes from {name, value} pairs, with each name and value
 * URL-encoded as UTF-8. The parsers use opt lookups, so a missing field gives its default value
 * instead of throwing.
 */
package cn.lorvaria.miraclemuassist.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.lorvaria.miraclemuassist.data.GiftData;

/**
 * The gift card server's addresses, and the reading of its answers.
 */
public class NetAddress {

	/**
	 * The server's base address. It points at this machine; a run or test sets the port of the
	 * server it starts.
	 */
	public static String BASE_URL = "http://localhost:8080";

	/**
	 * The list of a user's cards; params are {name, value} pairs (uid, page, pagesize).
	 */
	public static String getMyCard(String[][] params) {
		// For example, {{"uid","7"},{"page","1"}} gives BASE_URL + "/mycard?uid=7&page=1".
		return BASE_URL + "/mycard" + query(params);
	}

	/**
	 * The delete of one card; params are {name, value} pairs (uid, id).
	 */
	public static String cardDelete(String[][] params) {
		return BASE_URL + "/carddelete" + query(params);
	}

	/**
	 * Reads {"next": bool, "cards": [{"id": int, "cardno": string}]} into
	 * {Boolean next, List&lt;GiftData&gt; page}.
	 */
	public static Object[] getMyCardData(JSONObject response) {
		// A missing cards array gives an empty page, and a missing next reads as false, so the
		// caller sees no further pages.
		List<GiftData> page = new ArrayList<GiftData>();
		JSONArray cards = response.optJSONArray("cards");
		for (int i = 0; cards != null && i < cards.length(); i++) {
			JSONObject card = cards.optJSONObject(i);
			// A missing id becomes 0 and a missing cardno becomes an empty string, through optInt
			// and optString.
			page.add(new GiftData(card.optInt("id"), card.optString("cardno")));
		}
		return new Object[]{response.optBoolean("next"), page};
	}

	/**
	 * Reads {"deleted": bool}: whether the server removed the card.
	 */
	public static boolean cardDelete(JSONObject response) {
		// An absent or non-boolean deleted reads as false, so it counts as a failed delete.
		return response.optBoolean("deleted");
	}

	private static String query(String[][] params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] param : params) {
				// The first pair gets '?' and every later pair '&', because sb is empty only
				// before the first. An empty params array gives an empty string, which leaves the
				// bare path. Each pair needs at least two elements.
				sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(param[0], "UTF-8"))
						.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// The Java platform must support UTF-8, so this wrapper is not expected to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
