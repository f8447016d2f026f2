// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dealers (nearby by distance, by name, by city) and the user's subscriptions, the tools page
 * counts, spare parts, and traffic violations by plate.
 */
final class DealerApi implements Area
{
	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetDistributorList", this::getDistributorList);
		f.put("BLL.GetSubscribeList", this::getSubscribeList);
		f.put("BLL.SubscribeDistributor", this::subscribeDistributor);
		f.put("BLL.DelSubscribeDistributor", this::delSubscribeDistributor);
		f.put("BLL.GetToolsCount", this::getToolsCount);
		f.put("BLL.GetSpareParts", this::getSpareParts);
		f.put("BLL.GetSparePartsByID", this::getSparePartsById);
		f.put("BLL.GetIllegal", this::getIllegal);
		f.put("BLL.GetIllegalByAnonymous", this::getIllegalByAnonymous);
	}

	// ---- dealers ----

	/** "350M" under a kilometre (RoutPlanActivity reads the number before "M"), else "2.4km". */
	static String distanceText(double km)
	{
		if (km < 1)
			return Math.round(km * 1000) + "M";
		return String.format(Locale.ROOT, "%.1fkm", km);
	}

	static double distance(JsonObject dealer, double lat, double lng)
	{
		if (Double.isNaN(lat) || Double.isNaN(lng))
			return Double.NaN;
		return Store.distanceKm(lat, lng, Json.number(dealer, "C_latitude", 0), Json.number(dealer, "C_longitude", 0));
	}

	/** AgentInfo: the dealer's keys, Distance from the given point, and that point. */
	static JsonObject view(Call c, JsonObject dealer, double lat, double lng)
	{
		JsonObject o = Json.pick(dealer, "C_distributorid", "C_name", "C_address", "C_aidphone", "C_servicephone",
				"C_latitude", "C_longitude");
		double km = distance(dealer, lat, lng);
		o.addProperty("Distance", Double.isNaN(km) ? "" : distanceText(km));
		o.addProperty("GpsLatitude", c.arg("gpsLatitude"));
		o.addProperty("GpsLongitude", c.arg("gpsLongitude"));
		return o;
	}

	/** Sorted nearest first when the point is known, else in seed order. */
	static void sortByDistance(List<JsonObject> rows, List<Double> km)
	{
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < rows.size(); i++)
			order.add(i);
		order.sort((a, b) -> {
			double x = km.get(a), y = km.get(b);
			if (Double.isNaN(x) || Double.isNaN(y))
				return Integer.compare(a, b);
			return Double.compare(x, y);
		});
		List<JsonObject> sorted = new ArrayList<JsonObject>();
		for (int i : order)
			sorted.add(rows.get(i));
		rows.clear();
		rows.addAll(sorted);
	}

	/**
	 * searchName "" = nearby: within distance km of (gpsLatitude, gpsLongitude), nearest first;
	 * otherwise dealers whose name or address contains it. cityName (the by-city form) keeps
	 * that city's dealers.
	 */
	Object getDistributorList(Call c) throws ApiError
	{
		String name = c.arg("searchName"), city = c.arg("cityName");
		double lat = c.doubleArg("gpsLatitude"), lng = c.doubleArg("gpsLongitude");
		double radius = c.doubleArg("distance");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<Double> kms = new ArrayList<Double>();
		for (JsonElement e : c.store.dealers)
		{
			JsonObject d = e.getAsJsonObject();
			if (!name.isEmpty() && !Json.str(d, "C_name").contains(name) && !Json.str(d, "C_address").contains(name))
				continue;
			if (!city.isEmpty() && !Json.str(d, "city").contains(city) && !city.contains(Json.str(d, "city")))
				continue;
			double km = distance(d, lat, lng);
			if (!Double.isNaN(km) && radius > 0 && km > radius)
				continue;
			rows.add(view(c, d, lat, lng));
			kms.add(km);
		}
		sortByDistance(rows, kms);
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				name.isEmpty() && city.isEmpty() ? "附近没有找到经销商" : "没有找到相关经销商");
	}

	private static JsonObject dealer(Call c, String id) throws ApiError
	{
		JsonObject d = c.store.dealerById(id);
		if (d == null)
			throw new ApiError("305", "经销商不存在");
		return d;
	}

	Object getSubscribeList(Call c) throws ApiError
	{
		User u = c.user("userID");
		double lat = c.doubleArg("gpsLatitude"), lng = c.doubleArg("gpsLongitude");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<Double> kms = new ArrayList<Double>();
		for (String id : u.subscriptions)
		{
			JsonObject d = c.store.dealerById(id);
			if (d == null)
				continue;
			rows.add(view(c, d, lat, lng));
			kms.add(distance(d, lat, lng));
		}
		sortByDistance(rows, kms);
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"您还没有订阅经销商");
	}

	Object subscribeDistributor(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject d = dealer(c, c.arg("distributorid"));
		String id = Json.str(d, "C_distributorid");
		if (u.subscriptions.contains(id))
			throw new ApiError("303", "您已订阅过该经销商");
		u.subscriptions.add(id);
		c.store.timeRecord(u, "订阅了经销商" + Json.str(d, "C_name"));
		return "";
	}

	Object delSubscribeDistributor(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject d = dealer(c, c.arg("distributorid"));
		if (!u.subscriptions.remove(Json.str(d, "C_distributorid")))
			throw new ApiError("304", "您尚未订阅该经销商");
		c.store.timeRecord(u, "取消订阅经销商" + Json.str(d, "C_name"));
		return "";
	}

	/** "dealers in the nearest city,spare parts" (all dealers when the point is unknown). */
	Object getToolsCount(Call c)
	{
		double lat = c.doubleArg("gpsLatitude"), lng = c.doubleArg("gpsLongitude");
		int dealers = 0;
		if (Double.isNaN(lat) || Double.isNaN(lng))
			dealers = c.store.dealers.size();
		else
		{
			String city = Json.str(c.store.nearestCity(lat, lng), "name");
			for (JsonElement e : c.store.dealers)
				if (Json.str(e.getAsJsonObject(), "city").equals(city))
					dealers++;
		}
		return dealers + "," + c.store.spareParts.size();
	}

	// ---- spare parts ----

	Object getSpareParts(Call c) throws ApiError
	{
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.spareParts)
			rows.add(Json.pick(e.getAsJsonObject(), "ID", "name", "imgUrl", "updateTime"));
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无备件信息");
	}

	Object getSparePartsById(Call c) throws ApiError
	{
		JsonObject p = Store.find(c.store.spareParts, "ID", c.arg("sparepartsID"));
		if (p == null)
			throw new ApiError("310", "该备件不存在");
		return Json.pick(p, "ID", "name", "imgUrl", "content", "updateTime");
	}

	// ---- violations ----

	static String plate(String s)
	{
		return s.toUpperCase(Locale.ROOT).replace(" ", "").replace("-", "");
	}

	private static JsonObject violations(Call c, String carNumber)
	{
		for (JsonElement e : c.store.violations)
			if (plate(Json.str(e.getAsJsonObject(), "carNumber")).equals(plate(carNumber)))
				return e.getAsJsonObject();
		return null;
	}

	private static boolean sameTail(String given, String known)
	{
		if (given.isEmpty() || known.isEmpty())
			return true;
		String g = given.toUpperCase(Locale.ROOT), k = known.toUpperCase(Locale.ROOT);
		return g.endsWith(k) || k.endsWith(g);
	}

	/** {CityName, lists:[IllegalQueryInfo]} */
	private static JsonObject result(JsonObject v, String cityName)
	{
		JsonArray lists = new JsonArray();
		String city = cityName;
		if (v != null)
		{
			String own = Json.str(v, "cityName");
			if (cityName.isEmpty() || own.contains(cityName) || cityName.contains(own))
			{
				city = own;
				for (JsonElement e : Json.arrayOf(v, "lists"))
					lists.add(Json.pick(e.getAsJsonObject(), "handled", "date", "area", "act", "money", "fen", "code"));
			}
		}
		return Json.obj("CityName", city, "lists", lists);
	}

	/** The violations of the user's own car. */
	Object getIllegal(Call c) throws ApiError
	{
		User u = c.user("userID");
		String carNumber = Json.str(u.car, "C_CARNUMBER");
		if (carNumber.isEmpty())
			throw new ApiError("140", "请先完善车辆信息");
		c.store.timeRecord(u, "查询了车辆" + carNumber + "的违章记录");
		return result(violations(c, carNumber), "");
	}

	Object getIllegalByAnonymous(Call c) throws ApiError
	{
		String carNumber = c.arg("carNumber");
		if (carNumber.isEmpty())
			throw new ApiError("141", "请输入车牌号码");
		JsonObject v = violations(c, carNumber);
		if (v != null && !sameTail(c.arg("engineNumber"), Json.str(v, "engineNumber")))
			throw new ApiError("142", "发动机号与车牌号不匹配");
		if (v != null && !sameTail(c.arg("frameNumber"), Json.str(v, "frameNumber")))
			throw new ApiError("143", "车架号与车牌号不匹配");
		return result(v, c.arg("cityName"));
	}
}
