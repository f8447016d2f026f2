// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events (activities) and their lucky draw, winners, the user's prizes and postal addresses, and
 * points: score actions, the total and the score log.
 */
final class EventApi implements Area
{
	/** AwardType of a miss in the LuckyDraw reply. */
	static final int MISS = 4;
	/** AwardType of a points prize (GetLatestPoint; the prize list shows it as type 3). */
	static final int POINTS = 3;

	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetSysActivityList", this::getSysActivityList);
		f.put("BLL.GetToyotaActivity", this::getActivityByUrl);
		f.put("BLL.LuckyDraw", this::luckyDraw);
		f.put("BLL.GetWinners", this::getWinners);
		f.put("BLL.GetAwards", this::getAwards);
		f.put("BLL.GetLatestPoint", this::getLatestPoint);
		f.put("BLL.UpdateAwardAddress", this::updateAwardAddress);
		f.put("BLL.NewRecord.IsNew", this::newRecordIsNew);
		f.put("BLL.GetAddressByUserId", this::getAddressByUserId);
		f.put("BLL.AddUserAddress", this::addUserAddress);
		f.put("BLL.AddAwardAddress", this::addAwardAddress);
		f.put("BLL.UpdateUserAddress", this::updateUserAddress);
		f.put("BLL.DeleteUserAddress", this::deleteUserAddress);
		f.put("BLL.OptScore", this::optScore);
		f.put("BLL.GetScoreByUserID", this::getScoreByUserId);
		f.put("BLL.GetScoreLogList", this::getScoreLogList);
	}

	// ---- events ----

	/** 1 not started, 2 running, 3 over. */
	static int state(Store s, JsonObject a)
	{
		String now = s.now();
		if (now.compareTo(Json.str(a, "C_BEGIONTIME")) < 0)
			return 1;
		if (now.compareTo(Json.str(a, "C_ENDTIME")) > 0)
			return 3;
		return 2;
	}

	/** ActiveInfo: the seeded C_* keys, C_STATE (int) from the clock, C_TYPE a number. */
	static JsonObject view(Store s, JsonObject a)
	{
		JsonObject o = Json.wireCopy(a);
		o.addProperty("C_STATE", state(s, a));
		o.addProperty("C_TYPE", Json.integer(a, "C_TYPE", 1));
		return o;
	}

	Object getSysActivityList(Call c) throws ApiError
	{
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.activities)
			if (!"0".equals(Json.str(e.getAsJsonObject(), "C_ISAPPSHOW")))
				rows.add(view(c.store, e.getAsJsonObject()));
		rows.sort((a, b) -> Json.str(b, "C_PUBLISHDATETIME").compareTo(Json.str(a, "C_PUBLISHDATETIME")));
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无活动");
	}

	/** The event whose C_WEBVIEWURL the banner URL points at (host, port and query ignored). */
	Object getActivityByUrl(Call c) throws ApiError
	{
		String url = strip(c.arg("url"));
		for (JsonElement e : c.store.activities)
		{
			JsonObject a = e.getAsJsonObject();
			String own = strip(Json.str(a, "C_WEBVIEWURL"));
			if (!own.isEmpty() && (url.equals(own) || url.endsWith(own) || own.endsWith(url) && !url.isEmpty()))
				return Json.pick(view(c.store, a), "C_ACTIVITYID", "C_BEGIONTIME", "C_ENDTIME", "C_WEBVIEWURL",
						"C_TITLE", "C_STATE");
		}
		throw new ApiError("180", "活动不存在或已结束");
	}

	/** A URL without scheme, host and query: "http://h:1/files/x.html?a=1" to "/files/x.html". */
	private static String strip(String url)
	{
		String u = url.trim();
		int q = u.indexOf('?');
		if (q >= 0)
			u = u.substring(0, q);
		if (u.startsWith("http://nativeui/"))
			return u;
		int scheme = u.indexOf("://");
		if (scheme >= 0)
		{
			int slash = u.indexOf('/', scheme + 3);
			u = slash >= 0 ? u.substring(slash) : "/";
		}
		return u;
	}

	static JsonObject activity(Call c, String id) throws ApiError
	{
		JsonObject a = c.store.activityById(id);
		if (a == null)
			throw new ApiError("180", "活动不存在或已结束");
		return a;
	}

	static String md5(String s)
	{
		try
		{
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * One draw: a weighted pick among the event's prizes (those in stock) and a miss, with the
	 * server's seedable Random. token must be MD5(ticket + currentTime) (any letter case).
	 * Replies {AwardType, NAME}; a win is recorded as an award (points prizes add to the score).
	 */
	Object luckyDraw(Call c) throws ApiError
	{
		User u = c.user("userId");
		Store s = c.store;
		JsonObject a = activity(c, c.arg("activityId"));
		if (!c.arg("token").equalsIgnoreCase(md5(c.ticket + c.arg("currentTime"))))
			throw new ApiError("181", "请求校验失败，请重新进入活动");
		if (u.anonymous)
			throw new ApiError("182", "请登录后参与抽奖");
		int state = state(s, a);
		if (state == 1)
			throw new ApiError("183", "活动尚未开始");
		if (state == 3)
			throw new ApiError("184", "活动已结束");
		JsonArray prizes = Json.arrayOf(a, "prizes");
		if (prizes.size() == 0)
			throw new ApiError("185", "该活动没有抽奖");
		String id = Json.str(a, "C_ACTIVITYID");
		int limit = Json.integer(a, "dailyDraws", 0);
		if (limit > 0 && u.countToday(s.today(), "draw:" + id) >= limit)
			throw new ApiError("186", "今天的抽奖机会已用完，明天再来吧");
		u.countUp(s.today(), "draw:" + id);

		int total = Math.max(0, Json.integer(a, "missWeight", 0));
		for (JsonElement e : prizes)
			if (inStock(e.getAsJsonObject()))
				total += Math.max(0, Json.integer(e.getAsJsonObject(), "weight", 1));
		int pick = total > 0 ? s.random.nextInt(total) : 0;
		JsonObject won = null;
		for (JsonElement e : prizes)
		{
			JsonObject p = e.getAsJsonObject();
			if (!inStock(p))
				continue;
			pick -= Math.max(0, Json.integer(p, "weight", 1));
			if (pick < 0)
			{
				won = p;
				break;
			}
		}
		if (won == null)
			return Json.obj("AwardType", MISS, "NAME", "");

		if (won.has("stock"))
			won.addProperty("stock", Json.integer(won, "stock", 0) - 1);
		String name = Json.str(won, "name");
		int type = Json.integer(won, "awardType", 0);
		String title = Json.str(a, "C_TITLE");
		LocalDateTime now = s.nowTime();
		if (type == POINTS)
		{
			int points = Json.integer(won, "points", 0);
			u.score += points;
			u.scoreLog.add(0, Json.obj("scoreName", title + "抽奖", "score", String.valueOf(points), "scoreTime", s.now()));
			u.latestPoint = Json.obj("NAME", name, "HITTIME", s.now(), "C_TITLE", title);
		}
		else
		{
			String card = type == 0 ? "" : String.format("%010d", (long) (s.random.nextDouble() * 1e10));
			int days = Json.integer(won, "validDays", 30);
			u.awards.add(0, Json.obj("ID", s.newId(), "AwardType", type, "Name", name, "HITTIME", s.now(),
					"ADDRESS", null, "EXPIREDATE", now.plusDays(days).format(Store.DATE), "ISCONSUMED", "0",
					"CARDPASS", card, "C_TITLE", title, "LASTMAILDATE",
					type == 0 ? now.plusDays(10).format(Store.DATE) : ""));
		}
		u.newAward = true;
		List<JsonObject> list = s.winners.computeIfAbsent(id, k -> new ArrayList<JsonObject>());
		list.add(0, Json.obj("C_TELEPHONE", Store.maskPhone(u.telPhone), "NAME", name));
		s.timeRecord(u, "在" + title + "中获得了" + name);
		return Json.obj("AwardType", type, "NAME", name);
	}

	private static boolean inStock(JsonObject prize)
	{
		return !prize.has("stock") || Json.integer(prize, "stock", 0) > 0;
	}

	/** {TotalPages (int), Items:[{C_TELEPHONE, NAME}]}, newest first. */
	Object getWinners(Call c) throws ApiError
	{
		activity(c, c.arg("activityId"));
		List<JsonObject> list = c.store.winners.getOrDefault(c.arg("activityId"), new ArrayList<JsonObject>());
		JsonObject page = Paging.page(list, c.intArg("page", 1), c.intArg("itemsPerPage", 30), "暂无中奖名单");
		page.addProperty("TotalPages", Integer.parseInt(Json.str(page, "TotalPages")));
		return page;
	}

	/** The user's prizes (points prizes aside), every key present. Reading clears the red dot. */
	Object getAwards(Call c) throws ApiError
	{
		User u = c.user("userId");
		String today = c.store.today();
		JsonArray out = new JsonArray();
		for (JsonObject a : u.awards)
		{
			JsonObject o = a.deepCopy();
			boolean expired = !Json.str(a, "EXPIREDATE").isEmpty() && Json.str(a, "EXPIREDATE").compareTo(today) < 0;
			o.addProperty("ISEXPIRED", expired ? "true" : "false");
			o.addProperty("EXPIREDTIPS", expired ? "已过期" : "");
			out.add(o);
		}
		u.newAward = false;
		return out;
	}

	Object getLatestPoint(Call c) throws ApiError
	{
		User u = c.user("userId");
		return u.latestPoint == null ? "null" : u.latestPoint.deepCopy();
	}

	Object newRecordIsNew(Call c) throws ApiError
	{
		User u = c.user("userId");
		if ("NEWAWARD".equals(c.arg("item")))
			return u.newAward ? "true" : "false";
		return "false";
	}

	private static JsonObject award(User u, String id) throws ApiError
	{
		JsonObject a = CarApi.findRow(u.awards, "ID", id);
		if (a == null)
			throw new ApiError("187", "奖品不存在");
		if (Json.integer(a, "AwardType", -1) != 0)
			throw new ApiError("188", "该奖品无需邮寄");
		return a;
	}

	private static void bind(JsonObject award, JsonObject address)
	{
		award.addProperty("ADDRESS", Json.str(address, "NAME") + " " + Json.str(address, "TEL") + " "
				+ Json.str(address, "ADDRESS"));
	}

	/** Sets the prize's postal address (the user is the ticket's). */
	Object updateAwardAddress(Call c) throws ApiError
	{
		User u = c.requireSession();
		JsonObject award = award(u, c.arg("awardId"));
		bind(award, address(u, c.arg("addressId")));
		return "";
	}

	// ---- addresses ----

	private static JsonObject address(User u, String id) throws ApiError
	{
		JsonObject a = CarApi.findRow(u.addresses, "ADDRESSID", id);
		if (a == null)
			throw new ApiError("190", "地址不存在");
		return a;
	}

	Object getAddressByUserId(Call c) throws ApiError
	{
		User u = c.user("userId");
		JsonArray out = new JsonArray();
		for (JsonObject a : u.addresses)
			out.add(a.deepCopy());
		return out;
	}

	private static JsonObject fillAddress(Call c, User u, JsonObject a) throws ApiError
	{
		if (c.arg("name").isEmpty() || c.arg("tel").isEmpty() || c.arg("address").isEmpty())
			throw new ApiError("191", "请填写完整的收货信息");
		if (!c.arg("tel").matches("[0-9\\-+ ]{7,20}"))
			throw new ApiError("192", "联系电话格式不正确");
		int isDefault = "1".equals(c.arg("isDefault")) ? 1 : 0;
		if (isDefault == 1)
			for (JsonObject other : u.addresses)
				other.addProperty("ISDEFAULT", 0);
		a.addProperty("ISDEFAULT", isDefault);
		a.addProperty("NAME", c.arg("name"));
		a.addProperty("TEL", c.arg("tel"));
		a.addProperty("ADDRESS", c.arg("address"));
		a.addProperty("USERID", u.id);
		return a;
	}

	private static JsonObject newAddress(Call c, User u) throws ApiError
	{
		JsonObject a = fillAddress(c, u, Json.obj("ADDRESSID", c.store.newId()));
		if (u.addresses.isEmpty())
			a.addProperty("ISDEFAULT", 1);
		u.addresses.add(a);
		return a;
	}

	Object addUserAddress(Call c) throws ApiError
	{
		newAddress(c, c.user("userId"));
		return "";
	}

	/** Adds the address and sends the prize there. */
	Object addAwardAddress(Call c) throws ApiError
	{
		User u = c.user("userId");
		JsonObject award = award(u, c.arg("awardId"));
		bind(award, newAddress(c, u));
		return "";
	}

	Object updateUserAddress(Call c) throws ApiError
	{
		User u = c.user("userId");
		fillAddress(c, u, address(u, c.arg("addressId")));
		return "";
	}

	/** The user is the ticket's. */
	Object deleteUserAddress(Call c) throws ApiError
	{
		User u = c.requireSession();
		u.addresses.remove(address(u, c.arg("addressId")));
		return "";
	}

	// ---- score ----

	/** Points for an action (optKey, per the seed's scoreRules); 203-206 when none are due. */
	Object optScore(Call c) throws ApiError
	{
		Store s = c.store;
		if (s.userOfTicket(c.ticket) == null)
			throw new ApiError(ApiError.TIMEOUT, "登录超时，请重新登录");
		User u = s.userById(c.arg("userID"));
		if (u == null)
			u = c.session();
		if (u == null)
			throw new ApiError(ApiError.SCORE_NO_USER, "用户不存在");
		String key = c.arg("optKey");
		JsonElement rule = s.scoreRules.get(key);
		if (rule == null || !rule.isJsonObject())
			throw new ApiError(ApiError.SCORE_NONE, "该操作不计积分");
		if (u.anonymous)
			throw new ApiError(ApiError.SCORE_VISITOR, "注册登录后才能获得积分");
		int daily = Json.integer(rule.getAsJsonObject(), "daily", 0);
		if (daily > 0 && u.countToday(s.today(), "score:" + key) >= daily)
			throw new ApiError(ApiError.SCORE_LIMIT, "今日该项积分已达上限");
		int points = Json.integer(rule.getAsJsonObject(), "points", 0);
		u.countUp(s.today(), "score:" + key);
		u.score += points;
		u.scoreLog.add(0, Json.obj("scoreName", key, "score", String.valueOf(points), "scoreTime", s.now()));
		return String.valueOf(u.score);
	}

	Object getScoreByUserId(Call c) throws ApiError
	{
		return String.valueOf(c.user("userID").score);
	}

	Object getScoreLogList(Call c) throws ApiError
	{
		User u = c.user("userID");
		String name = c.arg("scoreName"), begin = c.arg("beginTime"), end = c.arg("endTime");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject r : u.scoreLog)
		{
			String time = Json.str(r, "scoreTime");
			if (!name.isEmpty() && !Json.str(r, "scoreName").contains(name))
				continue;
			if (!begin.isEmpty() && time.compareTo(begin) < 0)
				continue;
			if (!end.isEmpty() && time.compareTo(end) > 0 && !time.startsWith(end))
				continue;
			rows.add(r);
		}
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无积分记录");
	}
}
