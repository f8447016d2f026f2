// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * All server state, in memory: accounts, sessions, verification codes, each user's records, and
 * the seeded catalogue (cities, dealers, news, banners, events, spare parts, car and oil types,
 * violations, score rules, update and splash settings). Loaded from the seed file; requests run
 * one at a time under this object's lock.
 */
public final class Store
{
	public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final String[] CAR_KEYS = { "C_CARID", "C_USERID", "C_CARNUMBER", "C_CARCLASS",
			"C_ENGINENUMBER", "C_FRAMENUMBER", "C_OILTYPE", "C_REGISTNO", "C_COLOR" };

	/** A verification code sent to a phone. */
	static final class Code
	{
		final String code;
		final String sendType;
		final LocalDateTime sent;

		Code(String code, String sendType, LocalDateTime sent)
		{
			this.code = code;
			this.sendType = sendType;
			this.sent = sent;
		}
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	/** ticket to user ID */
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, String> anonymousByImei = new HashMap<String, String>();
	final Map<String, Code> codes = new HashMap<String, Code>();

	JsonArray cities = new JsonArray();
	JsonArray dealers = new JsonArray();
	JsonArray news = new JsonArray();
	JsonArray focusImages = new JsonArray();
	JsonArray activities = new JsonArray();
	JsonArray spareParts = new JsonArray();
	JsonArray carTypes = new JsonArray();
	JsonArray oilTypes = new JsonArray();
	JsonArray violations = new JsonArray();
	JsonObject scoreRules = new JsonObject();
	/** UpdateInfo served by GetUpdateInfo; null means no update. */
	JsonObject update;
	boolean splashShow;
	String splashActivityId = "";
	boolean redirectEnabled;
	String redirectActivityId = "";
	String pushMessage = "";
	/** phones that have had pushMessage */
	final Set<String> pushedTo = new HashSet<String>();
	/** activity ID to winners {C_TELEPHONE, NAME}, newest first */
	final Map<String, List<JsonObject>> winners = new HashMap<String, List<JsonObject>>();

	final List<JsonObject> feedback = new ArrayList<JsonObject>();
	final List<JsonObject> usageCounts = new ArrayList<JsonObject>();
	final FileStore files = new FileStore();

	/** Draw results and card numbers; seedable (seed file "randomSeed", ApiServer.setRandomSeed). */
	Random random = new Random();
	/** Verification codes: never seeded, so tests read them with ApiServer.lastCode. */
	final Random codeRandom = new java.security.SecureRandom();
	Clock clock = Clock.systemDefaultZone();
	private int nextUserId = 1001;
	private int nextId = 10001;

	// ---- time ----

	LocalDateTime nowTime()
	{
		return LocalDateTime.now(clock);
	}

	String now()
	{
		return nowTime().format(DATE_TIME);
	}

	String today()
	{
		return nowTime().format(DATE);
	}

	static LocalDateTime parseTime(String s)
	{
		if (s == null)
			return null;
		s = s.trim().replace('/', '-');
		try
		{
			if (s.length() >= 19)
				return LocalDateTime.parse(s.substring(0, 19), DATE_TIME);
			if (s.length() >= 16)
				return LocalDateTime.parse(s.substring(0, 16) + ":00", DATE_TIME);
			if (s.length() >= 10)
				return LocalDate.parse(s.substring(0, 10), DATE).atStartOfDay();
		}
		catch (RuntimeException e)
		{
			// falls through
		}
		return null;
	}

	// ---- ids, users, sessions ----

	synchronized String newId()
	{
		return String.valueOf(nextId++);
	}

	User newUser(boolean anonymous)
	{
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.anonymous = anonymous;
		u.created = now();
		u.diaryChanged = u.created;
		u.refuelChanged = u.created;
		u.car = emptyCar(u.id);
		users.put(u.id, u);
		return u;
	}

	JsonObject emptyCar(String userId)
	{
		JsonObject car = new JsonObject();
		for (String k : CAR_KEYS)
			car.addProperty(k, "");
		car.addProperty("C_CARID", newId());
		car.addProperty("C_USERID", userId);
		return car;
	}

	String issueTicket(User u)
	{
		String ticket = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(ticket, u.id);
		return ticket;
	}

	User userOfTicket(String ticket)
	{
		String id = ticket == null ? null : sessions.get(ticket);
		return id == null ? null : users.get(id);
	}

	User userById(String id)
	{
		return id == null ? null : users.get(id.trim());
	}

	User userByPhone(String phone)
	{
		if (phone == null || phone.trim().isEmpty())
			return null;
		for (User u : users.values())
			if (!u.anonymous && phone.trim().equals(u.telPhone))
				return u;
		return null;
	}

	/** A time record, generated from what the user did. */
	void timeRecord(User u, String content)
	{
		timeRecord(u, content, now());
	}

	void timeRecord(User u, String content, String dateTime)
	{
		JsonObject r = Json.obj("record_date", dateTime, "record_short_date", dateTime.substring(0, 10),
				"record_content", content);
		int i = 0;
		while (i < u.timeRecords.size()
				&& Json.str(u.timeRecords.get(i), "record_date").compareTo(dateTime) > 0)
			i++;
		u.timeRecords.add(i, r);
	}

	static String maskPhone(String phone)
	{
		if (phone == null || phone.length() < 7)
			return phone == null ? "" : phone;
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	// ---- catalogue look-ups ----

	static JsonObject find(JsonArray rows, String key, String value)
	{
		if (value == null)
			return null;
		for (JsonElement e : rows)
			if (e.isJsonObject() && value.trim().equals(Json.str(e.getAsJsonObject(), key)))
				return e.getAsJsonObject();
		return null;
	}

	JsonObject newsById(String id)
	{
		return find(news, "C_NEWSID", id);
	}

	JsonObject activityById(String id)
	{
		return find(activities, "C_ACTIVITYID", id);
	}

	JsonObject dealerById(String id)
	{
		return find(dealers, "C_distributorid", id);
	}

	/** The seeded city nearest to the coordinates; the first city when they are missing. */
	JsonObject nearestCity(double lat, double lng)
	{
		JsonObject best = null;
		double bestKm = Double.MAX_VALUE;
		for (JsonElement e : cities)
		{
			JsonObject c = e.getAsJsonObject();
			if (Double.isNaN(lat) || Double.isNaN(lng))
				return c;
			double km = distanceKm(lat, lng, Json.number(c, "lat", 0), Json.number(c, "lng", 0));
			if (km < bestKm)
			{
				bestKm = km;
				best = c;
			}
		}
		return best;
	}

	/** Great-circle distance (haversine). */
	static double distanceKm(double lat1, double lng1, double lat2, double lng2)
	{
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	// ---- seed ----

	void load(Path seedFile) throws IOException
	{
		JsonObject seed;
		try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8))
		{
			seed = JsonParser.parseReader(r).getAsJsonObject();
		}
		if (seed.has("randomSeed"))
			random = new Random(seed.get("randomSeed").getAsLong());
		cities = Json.arrayOf(seed, "cities");
		dealers = Json.arrayOf(seed, "dealers");
		news = Json.arrayOf(seed, "news");
		focusImages = Json.arrayOf(seed, "focusImages");
		activities = Json.arrayOf(seed, "activities");
		spareParts = Json.arrayOf(seed, "spareParts");
		carTypes = Json.arrayOf(seed, "carTypes");
		oilTypes = Json.arrayOf(seed, "oilTypes");
		violations = Json.arrayOf(seed, "violations");
		if (seed.has("scoreRules") && seed.get("scoreRules").isJsonObject())
			scoreRules = seed.getAsJsonObject("scoreRules");
		update = seed.has("update") && seed.get("update").isJsonObject() ? seed.getAsJsonObject("update") : null;
		if (seed.has("splash") && seed.get("splash").isJsonObject())
		{
			JsonObject s = seed.getAsJsonObject("splash");
			splashShow = "true".equals(Json.str(s, "show"));
			splashActivityId = Json.str(s, "activityId");
		}
		if (seed.has("redirect") && seed.get("redirect").isJsonObject())
		{
			JsonObject s = seed.getAsJsonObject("redirect");
			redirectEnabled = "true".equals(Json.str(s, "enabled"));
			redirectActivityId = Json.str(s, "activityId");
		}
		pushMessage = Json.str(seed, "pushMessage");

		news = sortedDesc(news, "C_PUBLISHDATETIME");
		for (JsonElement e : activities)
		{
			JsonObject a = e.getAsJsonObject();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement w : Json.arrayOf(a, "winners"))
				list.add(w.getAsJsonObject());
			winners.put(Json.str(a, "C_ACTIVITYID"), list);
		}
		for (JsonElement e : Json.arrayOf(seed, "users"))
			loadUser(e.getAsJsonObject());

		// pages for the news and events, then a stand-in for every other file the seed names
		for (JsonElement e : news)
		{
			JsonObject n = e.getAsJsonObject();
			page(Json.str(n, "C_URL"), Json.str(n, "C_NEWSTITLE"), Json.str(n, "C_PUBLISHDATETIME"),
					Json.str(n, "C_MAJORIMGURL"), Json.str(n, "C_CONTENT"));
		}
		for (JsonElement e : activities)
		{
			JsonObject a = e.getAsJsonObject();
			page(Json.str(a, "C_WEBVIEWURL"), Json.str(a, "C_TITLE"),
					Json.str(a, "C_BEGIONTIME") + " 至 " + Json.str(a, "C_ENDTIME"),
					Json.str(a, "C_MAJORIMGURL"), Json.str(a, "C_CONTENT"));
		}
		for (JsonElement e : Json.arrayOf(seed, "files"))
		{
			JsonObject f = e.getAsJsonObject();
			files.put(fileName(Json.str(f, "name")), Json.str(f, "text").getBytes(StandardCharsets.UTF_8),
					f.has("type") ? Json.str(f, "type") : "text/html; charset=utf-8");
		}
		seedFiles(seed);
	}

	private void page(String url, String title, String subtitle, String image, String content)
	{
		if (!url.startsWith("/files/") || !(url.endsWith(".html") || url.endsWith(".htm")))
			return;
		String body = "<h2>" + FileStore.escape(title) + "</h2>\n<p><small>" + FileStore.escape(subtitle)
				+ "</small></p>\n" + (image.startsWith("/files/") ? "<img src=\"" + image + "\" width=\"100%\">\n" : "")
				+ content;
		files.put(fileName(url), FileStore.html(title, body), "text/html; charset=utf-8");
	}

	/** "/files/a/b.png" to "a/b.png" */
	static String fileName(String path)
	{
		String p = path.startsWith("/files/") ? path.substring("/files/".length()) : path;
		int q = p.indexOf('?');
		return q >= 0 ? p.substring(0, q) : p;
	}

	private void seedFiles(JsonElement e)
	{
		if (e == null || e.isJsonNull())
			return;
		if (e.isJsonPrimitive())
		{
			String s = e.getAsString();
			if (s.startsWith("/files/") && s.length() > "/files/".length())
				files.ensureSeeded(fileName(s));
		}
		else if (e.isJsonArray())
			for (JsonElement c : e.getAsJsonArray())
				seedFiles(c);
		else
			for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet())
				seedFiles(c.getValue());
	}

	static JsonArray sortedDesc(JsonArray rows, final String key)
	{
		List<JsonElement> list = new ArrayList<JsonElement>();
		for (JsonElement e : rows)
			list.add(e);
		list.sort((a, b) -> Json.str(b.getAsJsonObject(), key).compareTo(Json.str(a.getAsJsonObject(), key)));
		JsonArray out = new JsonArray();
		for (JsonElement e : list)
			out.add(e);
		return out;
	}

	private void loadUser(JsonObject s)
	{
		User u = new User();
		u.id = Json.str(s, "id").isEmpty() ? String.valueOf(nextUserId) : Json.str(s, "id");
		try
		{
			nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
		}
		catch (NumberFormatException e)
		{
			// non-numeric seed IDs keep the counter
		}
		u.telPhone = Json.str(s, "telPhone");
		u.pwd = Json.str(s, "pwd");
		u.email = Json.str(s, "email");
		u.nickName = Json.str(s, "nickName");
		u.realName = Json.str(s, "realName");
		u.sex = Json.str(s, "sex");
		u.province = Json.str(s, "province");
		u.city = Json.str(s, "city");
		u.faceImgAddr = Json.str(s, "faceImgAddr");
		u.carType = Json.str(s, "carType");
		u.anonymous = "true".equals(Json.str(s, "anonymous"));
		u.imei = Json.str(s, "imei");
		u.created = Json.str(s, "created").isEmpty() ? now() : Json.str(s, "created");
		u.diaryChanged = u.created;
		u.refuelChanged = u.created;
		u.score = Json.integer(s, "score", 0);
		users.put(u.id, u);
		if (u.anonymous && !u.imei.isEmpty())
			anonymousByImei.put(u.imei, u.id);
		if (!Json.str(s, "userTicket").isEmpty())
			sessions.put(Json.str(s, "userTicket"), u.id);

		u.car = emptyCar(u.id);
		if (s.has("car") && s.get("car").isJsonObject())
			for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("car").entrySet())
				u.car.add(e.getKey(), e.getValue().deepCopy());
		u.car.addProperty("C_USERID", u.id);
		if (u.carType.isEmpty())
			u.carType = Json.str(u.car, "C_CARCLASS");

		for (JsonElement e : Json.arrayOf(s, "diaries"))
		{
			JsonObject d = e.getAsJsonObject().deepCopy();
			d.addProperty("C_DIARYID", newId());
			d.addProperty("C_USERID", u.id);
			u.diaries.add(d);
			timeRecord(u, "写了一篇爱车日记", Json.str(d, "C_DATETIME"));
			if (Json.str(d, "C_DATETIME").compareTo(u.diaryChanged) > 0)
				u.diaryChanged = Json.str(d, "C_DATETIME");
		}
		u.diaries.sort((a, b) -> Json.str(b, "C_DATETIME").compareTo(Json.str(a, "C_DATETIME")));
		for (JsonElement e : Json.arrayOf(s, "refuels"))
		{
			JsonObject r = e.getAsJsonObject().deepCopy();
			r.addProperty("C_FUELFILLINGID", newId());
			r.addProperty("C_USERID", u.id);
			String at = Json.str(r, "C_DATE").length() == 10 ? Json.str(r, "C_DATE") + " 12:00:00" : Json.str(r, "C_DATE");
			r.addProperty("C_SYSTIME", at);
			u.refuels.add(r);
			timeRecord(u, "添加了一条加油记录，加油" + Json.str(r, "C_COST") + "元", at);
			if (at.compareTo(u.refuelChanged) > 0)
				u.refuelChanged = at;
		}
		CarApi.sortRefuels(u.refuels);
		for (JsonElement e : Json.arrayOf(s, "addresses"))
		{
			JsonObject a = e.getAsJsonObject().deepCopy();
			a.addProperty("ADDRESSID", newId());
			a.addProperty("USERID", u.id);
			if (!a.has("ISDEFAULT"))
				a.addProperty("ISDEFAULT", 0);
			u.addresses.add(a);
		}
		for (JsonElement e : Json.arrayOf(s, "favourites"))
			u.favourites.add(e.getAsString());
		for (JsonElement e : Json.arrayOf(s, "applies"))
			u.applies.add(e.getAsString());
		for (JsonElement e : Json.arrayOf(s, "subscriptions"))
			u.subscriptions.add(e.getAsString());
		for (JsonElement e : Json.arrayOf(s, "scoreLog"))
			u.scoreLog.add(e.getAsJsonObject().deepCopy());
		u.scoreLog.sort((a, b) -> Json.str(b, "scoreTime").compareTo(Json.str(a, "scoreTime")));
	}
}
