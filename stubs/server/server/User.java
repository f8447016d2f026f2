// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One account (registered, or anonymous and keyed by the device IMEI) and everything the server
 * keeps for it. Rows are kept as JSON objects under the keys the app reads.
 */
public final class User
{
	public String id;
	public String telPhone = "";
	public String pwd = "";
	public String email = "";
	public String nickName = "";
	public String realName = "";
	public String sex = "";
	public String province = "";
	public String city = "";
	/** A "/files/..." path or an absolute URL; "" for none. */
	public String faceImgAddr = "";
	public String carType = "";
	public boolean anonymous;
	public String imei = "";
	public String created = "";

	public int score;
	/** CarDetailInfo: C_CARID, C_USERID, C_CARNUMBER, C_CARCLASS, C_ENGINENUMBER, C_FRAMENUMBER,
	 * C_OILTYPE, C_REGISTNO, C_COLOR. */
	public JsonObject car;
	/** Newest first, as the lists show them. */
	public final List<JsonObject> diaries = new ArrayList<JsonObject>();
	public final List<JsonObject> refuels = new ArrayList<JsonObject>();
	public final List<JsonObject> accidents = new ArrayList<JsonObject>();
	public final List<JsonObject> timeRecords = new ArrayList<JsonObject>();
	public final List<JsonObject> addresses = new ArrayList<JsonObject>();
	public final List<JsonObject> awards = new ArrayList<JsonObject>();
	public final List<JsonObject> scoreLog = new ArrayList<JsonObject>();
	/** News IDs, newest first. */
	public final List<String> favourites = new ArrayList<String>();
	public final List<String> applies = new ArrayList<String>();
	/** Dealer IDs in the order subscribed. */
	public final List<String> subscriptions = new ArrayList<String>();
	/** Uploaded accident photos not yet attached: token to file name. */
	public final Map<String, String> pendingImages = new HashMap<String, String>();
	/** Daily counters ("date|what" to count) for score actions and draws. */
	public final Map<String, Integer> daily = new HashMap<String, Integer>();
	/** The last points prize, {NAME, HITTIME, C_TITLE}, or null. */
	public JsonObject latestPoint;
	/** Set when a prize is won, cleared when the prize list is read (the red dot). */
	public boolean newAward;
	public String diaryChanged = "";
	public String refuelChanged = "";

	/** UserInfo as the app parses it. */
	public JsonObject info(String ticket)
	{
		return Json.obj("id", id, "telPhone", telPhone, "pwd", pwd, "email", email, "nickName", nickName,
				"realName", realName, "sex", sex, "province", province, "city", city, "faceImgAddr",
				faceImgAddr, "carType", carType, "userTicket", ticket);
	}

	public int countToday(String today, String what)
	{
		Integer n = daily.get(today + "|" + what);
		return n == null ? 0 : n;
	}

	public void countUp(String today, String what)
	{
		daily.put(today + "|" + what, countToday(today, what) + 1);
	}
}
