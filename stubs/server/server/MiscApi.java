// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Map;

/**
 * Everything else: weather and today's tail-number limit by position, update info, the splash
 * (promotion) and redirect flags, usage counts, feedback, and the push message.
 */
final class MiscApi implements Area
{
	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetWeather", this::getWeather);
		f.put("BLL.GetTodyCarLimitedByCoord", this::getTodayCarLimited);
		f.put("BLL.GetUpdateInfo", this::getUpdateInfo);
		f.put("BLL.Splash.ShowSplash", this::showSplash);
		f.put("BLL.Splash.Redirect", this::redirect);
		f.put("BLL.AddCount", this::addCount);
		f.put("BLL.AddAdviseInfo", this::addAdviseInfo);
		f.put("BLL.GetMessageForAndroid", this::getMessageForAndroid);
	}

	/** {sk:{currentTemp}, today:{city, tempRange}} of the seeded city nearest the point. */
	Object getWeather(Call c) throws ApiError
	{
		JsonObject city = c.store.nearestCity(c.doubleArg("gpsLatitude"), c.doubleArg("gpsLongitude"));
		if (city == null)
			throw new ApiError("500", "暂无天气信息");
		return Json.obj("sk", Json.obj("currentTemp", Json.str(city, "currentTemp")), "today",
				Json.obj("city", Json.str(city, "name"), "tempRange", Json.str(city, "tempRange")));
	}

	/** The restricted tail numbers on the date ("yyyy-MM-dd") in the nearest city; "" for none. */
	Object getTodayCarLimited(Call c)
	{
		JsonObject city = c.store.nearestCity(c.doubleArg("gpsLatitude"), c.doubleArg("gpsLongitude"));
		if (city == null)
			return "";
		LocalDate day;
		java.time.LocalDateTime t = Store.parseTime(c.arg("date"));
		day = t != null ? t.toLocalDate() : c.store.nowTime().toLocalDate();
		JsonObject limits = city.has("limits") && city.get("limits").isJsonObject() ? city.getAsJsonObject("limits")
				: new JsonObject();
		return Json.str(limits, String.valueOf(day.getDayOfWeek().getValue()));
	}

	/** UpdateInfo, or "null" when no update is set. */
	Object getUpdateInfo(Call c)
	{
		if (c.store.update == null)
			return "null";
		c.store.files.ensureSeeded(Store.fileName(Json.str(c.store.update, "C_VERSIONURL")));
		return Json.pick(c.store.update, "C_VERSIONNUM", "C_VERSIONURL", "C_ISUPDATE", "C_VERSIONTYPE", "C_UPDATEINFO");
	}

	Object showSplash(Call c)
	{
		JsonObject a = c.store.activityById(c.store.splashActivityId);
		return Json.obj("ShowSplash", c.store.splashShow && a != null ? "true" : "false", "BeginTime",
				Json.str(a, "C_BEGIONTIME"), "EndTime", Json.str(a, "C_ENDTIME"), "ActivityId",
				Json.str(a, "C_ACTIVITYID"));
	}

	Object redirect(Call c)
	{
		JsonObject a = c.store.activityById(c.store.redirectActivityId);
		return Json.obj("Redirect", c.store.redirectEnabled && a != null ? "true" : "false", "Url",
				c.url(Json.str(a, "C_WEBVIEWURL")), "Title", Json.str(a, "C_TITLE"), "Status",
				a == null ? "" : String.valueOf(EventApi.state(c.store, a)), "ActivityId", Json.str(a, "C_ACTIVITYID"));
	}

	/** Usage counts sent when the app closes; data is a JSON object. */
	Object addCount(Call c) throws ApiError
	{
		try
		{
			JsonElement data = JsonParser.parseString(c.arg("data"));
			if (!data.isJsonObject())
				throw new IllegalStateException();
			JsonObject o = data.getAsJsonObject();
			o.addProperty("receivedAt", c.store.now());
			c.store.usageCounts.add(o);
		}
		catch (RuntimeException e)
		{
			throw new ApiError("150", "统计数据格式错误");
		}
		return "";
	}

	Object addAdviseInfo(Call c) throws ApiError
	{
		String text = c.arg("AdvContent");
		if (text.isEmpty())
			throw new ApiError("151", "反馈内容不能为空");
		if (text.length() > 500)
			throw new ApiError("152", "反馈内容不能超过500字");
		c.store.feedback.add(Json.obj("userID", c.arg("userID"), "AdvContent", text, "time", c.store.now()));
		return "";
	}

	/** The message, once per phone; "" (nothing to show) on later polls. */
	Object getMessageForAndroid(Call c)
	{
		return c.store.pushedTo.add(c.arg("telephone")) ? c.store.pushMessage : "";
	}
}
