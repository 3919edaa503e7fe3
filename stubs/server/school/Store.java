// A replacement for the school server, for running and testing the app:
// the server's data, loaded from the seed files and kept in memory while it runs,
// with the helpers that every area's handlers use (replies, sessions, rows, pages, stored files
// and pictures).
package school;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {
	public static final String EXPIRED = "登录已过期，请重新登录";

	private final Map<String, Object> data = new LinkedHashMap<String, Object>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private String base;

	/** Loads every *.json file of the seed dir (in name order); their top-level keys are merged. */
	@SuppressWarnings("unchecked")
	Store(File seedDir) throws IOException {
		File[] seeds = seedDir.listFiles();
		if (seeds == null) {
			throw new IOException("no seed dir: " + seedDir.getAbsolutePath());
		}
		Arrays.sort(seeds);
		for (File seed : seeds) {
			if (!seed.getName().endsWith(".json")) {
				continue;
			}
			try {
				String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
				data.putAll((Map<String, Object>) plain(new JSONObject(text)));
			} catch (JSONException e) {
				throw new IOException("bad seed file " + seed + ": " + e.getMessage(), e);
			}
		}
	}

	/** JSON objects become LinkedHashMaps, arrays ArrayLists, null null; the rest stays as read. */
	private static Object plain(Object json) throws JSONException {
		if (json instanceof JSONObject) {
			JSONObject object = (JSONObject) json;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, plain(object.get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(plain(array.get(i)));
			}
			return list;
		}
		return json == JSONObject.NULL ? null : json;
	}

	void setBase(String base) {
		this.base = base;
	}

	/** All data, by top-level seed key. */
	public Map<String, Object> data() {
		return data;
	}

	/** The top-level object under key (e.g. "teachers", keyed by account); made empty if missing. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> map(String key) {
		Object value = data.get(key);
		if (value == null) {
			value = new LinkedHashMap<String, Object>();
			data.put(key, value);
		}
		return (Map<String, Object>) value;
	}

	/** The top-level array under key; made empty if missing. */
	@SuppressWarnings("unchecked")
	public List<Object> list(String key) {
		Object value = data.get(key);
		if (value == null) {
			value = new ArrayList<Object>();
			data.put(key, value);
		}
		return (List<Object>) value;
	}

	/** The teacher of the request's USERID (the store's "teachers", keyed by account), or null. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> teacher(Map<String, Object> request) {
		return (Map<String, Object>) map("teachers").get(String.valueOf(request.get("USERID")));
	}

	/** The entry of the list whose "id" equals id, or null. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> byId(List<Object> entries, Object id) {
		for (Object entry : entries) {
			if (((Map<String, Object>) entry).get("id").equals(id)) {
				return (Map<String, Object>) entry;
			}
		}
		return null;
	}

	/** The value under the key as text; "" for none. */
	public static String text(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/** The values as Strings, as the app's adapters read them; null as "". */
	public static List<Object> row(Object... values) {
		List<Object> row = new ArrayList<Object>();
		for (Object value : values) {
			row.add(value == null ? "" : String.valueOf(value));
		}
		return row;
	}

	/** The rows of the request's page (GETTIMES, from 0; not a number: 0), pageSize at a time. */
	public static <T> List<T> page(List<T> rows, Map<String, Object> request, int pageSize) {
		int page;
		try {
			page = Math.max(0, Integer.parseInt(String.valueOf(request.get("GETTIMES"))));
		} catch (NumberFormatException e) {
			page = 0;
		}
		int from = Math.min(rows.size(), page * pageSize);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
	}

	/** Issues a new random session for the account; it replaces the account's earlier one. */
	public String newSession(String account) {
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(account, session);
		return session;
	}

	/** null if the request's USERID and SESSION match the session issued at login, else the reply to send. */
	public Map<String, Object> checkSession(Map<String, Object> request) {
		Object session = request.get("SESSION");
		String current = sessions.get(String.valueOf(request.get("USERID")));
		if (current == null || !current.equals(session)) {
			return error(EXPIRED);
		}
		return null;
	}

	/** An answer "0000" with the message. */
	public static Map<String, Object> ok(String message) {
		return reply("0000", message);
	}

	/** An answer "0000" with a plain message. */
	public static Map<String, Object> ok() {
		return ok("成功");
	}

	/** An answer "0001" with the message. */
	public static Map<String, Object> error(String message) {
		return reply("0001", message);
	}

	private static Map<String, Object> reply(String code, String message) {
		Map<String, Object> answer = new HashMap<String, Object>();
		answer.put("ERRORCODE", code);
		answer.put("ERRORDESTRIPTION", message);
		return answer;
	}

	/** Keeps the bytes (replacing any under that name) and returns the URL where GET serves them. */
	public synchronized String storeFile(String name, byte[] bytes) {
		files.put(name, bytes);
		try {
			return base + new URI(null, null, "/files/" + name, null).toASCIIString();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException("bad file name: " + name, e);
		}
	}

	/** The bytes stored under the name, or null. */
	public synchronized byte[] file(String name) {
		return files.get(name);
	}

	/** The URL of the named picture: stored, or a seed picture drawn and stored on first use; "" for none. */
	public synchronized String picture(Object name) {
		if (name == null || "".equals(name)) {
			return "";
		}
		byte[] bytes = file((String) name);
		return storeFile((String) name, bytes != null ? bytes : draw((String) name));
	}

	/** A plain picture in a soft colour of its own (the same name, the same colour). */
	private static byte[] draw(String name) {
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		float hue = new Random(name.hashCode()).nextFloat();
		g.setColor(Color.getHSBColor(hue, 0.3f, 0.95f));
		g.fillRect(0, 0, 320, 200);
		g.setColor(Color.getHSBColor(hue, 0.5f, 0.8f));
		g.fillOval(110, 50, 100, 100);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
