// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The car and its records: the user's car, car types, oil types, the car diary, refuel records
 * with their summary, and the time records made from the user's actions.
 */
final class CarApi implements Area
{
	static final Set<String> CAR_FIELDS = new HashSet<String>(Arrays.asList("C_CARNUMBER", "C_CARCLASS",
			"C_ENGINENUMBER", "C_FRAMENUMBER", "C_OILTYPE", "C_REGISTNO", "C_COLOR"));

	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetUserCarList", this::getUserCarList);
		f.put("BLL.ModifyUserCar", this::modifyUserCar);
		f.put("BLL.GetCarCateList", this::getCarCateList);
		f.put("BLL.GetOilList", this::getOilList);
		f.put("BLL.GetDiaryList", this::getDiaryList);
		f.put("BLL.AddDiary", this::addDiary);
		f.put("BLL.ModifyDiary", this::modifyDiary);
		f.put("BLL.DelDiary", this::delDiary);
		f.put("BLL.DelDiaryList", this::delDiaryList);
		f.put("BLL.GetRefuelRecordList", this::getRefuelRecordList);
		f.put("BLL.AddRefuelRecord", this::addRefuelRecord);
		f.put("BLL.ModifyRefuelRecord", this::modifyRefuelRecord);
		f.put("BLL.DelRefuelRecord", this::delRefuelRecord);
		f.put("BLL.DelRefuelRecordList", this::delRefuelRecordList);
		f.put("BLL.GetSumAvgRefuel", this::getSumAvgRefuel);
		f.put("BLL.GetTimeRecordDataList", this::getTimeRecordDataList);
	}

	/** "a|b|c" (also "," separated) to its IDs. */
	static List<String> ids(String list)
	{
		List<String> out = new ArrayList<String>();
		for (String s : list.split("[|,]"))
			if (!s.trim().isEmpty())
				out.add(s.trim());
		return out;
	}

	static JsonObject findRow(List<JsonObject> rows, String key, String id)
	{
		for (JsonObject r : rows)
			if (Json.str(r, key).equals(id))
				return r;
		return null;
	}

	// ---- car ----

	Object getUserCarList(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonArray a = new JsonArray();
		a.add(u.car.deepCopy());
		return a;
	}

	Object modifyUserCar(Call c) throws ApiError
	{
		User u = c.user("userID");
		String carId = c.arg("carID");
		if (!carId.isEmpty() && !carId.equals(Json.str(u.car, "C_CARID")))
			throw new ApiError("112", "车辆不存在");
		String field = c.arg("fieldName");
		if (!CAR_FIELDS.contains(field))
			throw new ApiError("114", "不支持修改该项：" + field);
		String value = c.arg("fieldValue");
		if (field.equals("C_CARNUMBER"))
			value = value.toUpperCase(Locale.ROOT).replace(" ", "");
		u.car.addProperty(field, value);
		if (field.equals("C_CARCLASS"))
			u.carType = value;
		c.store.timeRecord(u, "修改了车辆信息");
		return "";
	}

	Object getCarCateList(Call c)
	{
		String brand = c.arg("carBrand"), series = c.arg("carSeries"), card = c.arg("carCard");
		JsonArray out = new JsonArray();
		for (JsonElement e : c.store.carTypes)
		{
			JsonObject t = e.getAsJsonObject();
			if (!brand.isEmpty() && !Json.str(t, "brand").contains(brand))
				continue;
			if (!series.isEmpty() && !Json.str(t, "C_CARCLASS").contains(series))
				continue;
			if (!card.isEmpty() && !Json.str(t, "C_CARCARD").contains(card))
				continue;
			JsonObject row = Json.pick(t, "C_CARCLASS", "C_CARCARD", "C_IMGURL");
			row.addProperty("C_IMGURL", c.url(Json.str(t, "C_IMGURL")));
			out.add(row);
		}
		return out;
	}

	Object getOilList(Call c)
	{
		String type = c.arg("oilType");
		JsonArray out = new JsonArray();
		for (JsonElement e : c.store.oilTypes)
			if (type.isEmpty() || Json.str(e.getAsJsonObject(), "type").contains(type))
				out.add(e.deepCopy());
		return out;
	}

	// ---- diary ----

	Object getDiaryList(Call c) throws ApiError
	{
		User u = c.user("userID");
		return Paging.page(u.diaries, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无爱车日记");
	}

	/** Replies the new diary's ID. */
	Object addDiary(Call c) throws ApiError
	{
		User u = c.user("userID");
		String content = c.arg("content");
		if (content.isEmpty())
			throw new ApiError("120", "日记内容不能为空");
		String id = c.store.newId();
		u.diaries.add(0, Json.obj("C_DIARYID", id, "C_USERID", u.id, "C_CONTENT", content, "C_DATETIME",
				c.store.now()));
		u.diaryChanged = c.store.now();
		c.store.timeRecord(u, "写了一篇爱车日记");
		return id;
	}

	Object modifyDiary(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject d = findRow(u.diaries, "C_DIARYID", c.arg("diaryID"));
		if (d == null)
			throw new ApiError("121", "该日记不存在");
		if (c.arg("content").isEmpty())
			throw new ApiError("120", "日记内容不能为空");
		d.addProperty("C_CONTENT", c.arg("content"));
		u.diaryChanged = c.store.now();
		c.store.timeRecord(u, "修改了一篇爱车日记");
		return "";
	}

	Object delDiary(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject d = findRow(u.diaries, "C_DIARYID", c.arg("diaryID"));
		if (d == null)
			throw new ApiError("121", "该日记不存在");
		u.diaries.remove(d);
		u.diaryChanged = c.store.now();
		c.store.timeRecord(u, "删除了一篇爱车日记");
		return "";
	}

	Object delDiaryList(Call c) throws ApiError
	{
		User u = c.user("userID");
		List<String> ids = ids(c.arg("diaryIDList"));
		if (ids.isEmpty())
			throw new ApiError("122", "请选择要删除的日记");
		int n = 0;
		for (String id : ids)
		{
			JsonObject d = findRow(u.diaries, "C_DIARYID", id);
			if (d != null && u.diaries.remove(d))
				n++;
		}
		u.diaryChanged = c.store.now();
		c.store.timeRecord(u, "删除了" + n + "篇爱车日记");
		return "";
	}

	// ---- refuel ----

	static void sortRefuels(List<JsonObject> rows)
	{
		rows.sort((a, b) -> {
			int byDate = Json.str(b, "C_DATE").compareTo(Json.str(a, "C_DATE"));
			return byDate != 0 ? byDate : Json.str(b, "C_SYSTIME").compareTo(Json.str(a, "C_SYSTIME"));
		});
	}

	Object getRefuelRecordList(Call c) throws ApiError
	{
		User u = c.user("userID");
		return Paging.page(u.refuels, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无加油记录");
	}

	private static String number(Call c, String key, String label) throws ApiError
	{
		String v = c.arg(key);
		try
		{
			if (Double.parseDouble(v) < 0)
				throw new NumberFormatException();
		}
		catch (NumberFormatException e)
		{
			throw new ApiError("123", "请输入正确的" + label);
		}
		return v;
	}

	private void fill(Call c, JsonObject r) throws ApiError
	{
		r.addProperty("C_COST", number(c, "money", "加油金额"));
		r.addProperty("C_OILPRICE", number(c, "oilPrice", "油价"));
		r.addProperty("C_OLDKM", number(c, "KM", "里程"));
		if (c.arg("dateTime").isEmpty())
			throw new ApiError("124", "请选择加油日期");
		r.addProperty("C_DATE", c.arg("dateTime"));
		r.addProperty("C_SYSTIME", c.store.now());
	}

	/** Replies the new record's ID. */
	Object addRefuelRecord(Call c) throws ApiError
	{
		User u = c.user("userID");
		String id = c.store.newId();
		JsonObject r = Json.obj("C_FUELFILLINGID", id, "C_USERID", u.id);
		fill(c, r);
		u.refuels.add(r);
		sortRefuels(u.refuels);
		u.refuelChanged = c.store.now();
		c.store.timeRecord(u, "添加了一条加油记录，加油" + Json.str(r, "C_COST") + "元");
		return id;
	}

	Object modifyRefuelRecord(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject r = findRow(u.refuels, "C_FUELFILLINGID", c.arg("refuelRecordID"));
		if (r == null)
			throw new ApiError("125", "该加油记录不存在");
		fill(c, r);
		sortRefuels(u.refuels);
		u.refuelChanged = c.store.now();
		c.store.timeRecord(u, "修改了一条加油记录");
		return "";
	}

	Object delRefuelRecord(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject r = findRow(u.refuels, "C_FUELFILLINGID", c.arg("refuelRecordID"));
		if (r == null)
			throw new ApiError("125", "该加油记录不存在");
		u.refuels.remove(r);
		u.refuelChanged = c.store.now();
		c.store.timeRecord(u, "删除了一条加油记录");
		return "";
	}

	Object delRefuelRecordList(Call c) throws ApiError
	{
		User u = c.user("userID");
		List<String> ids = ids(c.arg("refuelRecordIDList"));
		if (ids.isEmpty())
			throw new ApiError("126", "请选择要删除的加油记录");
		int n = 0;
		for (String id : ids)
		{
			JsonObject r = findRow(u.refuels, "C_FUELFILLINGID", id);
			if (r != null && u.refuels.remove(r))
				n++;
		}
		u.refuelChanged = c.store.now();
		c.store.timeRecord(u, "删除了" + n + "条加油记录");
		return "";
	}

	/**
	 * "total cost|distance driven|average consumption (L/100km)" over the records between sTime
	 * and eTime (empty = all). The average counts the fuel bought after the first fill over the
	 * distance between the lowest and highest odometer readings.
	 */
	Object getSumAvgRefuel(Call c) throws ApiError
	{
		User u = c.user("userID");
		String from = c.arg("sTime"), to = c.arg("eTime");
		double total = 0, litresAfterFirst = 0;
		double minKm = Double.MAX_VALUE, maxKm = -1;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject r : u.refuels)
		{
			String d = Json.str(r, "C_DATE");
			if (!from.isEmpty() && d.compareTo(from) < 0)
				continue;
			if (!to.isEmpty() && d.compareTo(to) > 0 && !d.startsWith(to))
				continue;
			rows.add(r);
		}
		rows.sort((a, b) -> Double.compare(Json.number(a, "C_OLDKM", 0), Json.number(b, "C_OLDKM", 0)));
		for (int i = 0; i < rows.size(); i++)
		{
			JsonObject r = rows.get(i);
			double cost = Json.number(r, "C_COST", 0), price = Json.number(r, "C_OILPRICE", 0);
			double km = Json.number(r, "C_OLDKM", 0);
			total += cost;
			if (i > 0 && price > 0)
				litresAfterFirst += cost / price;
			minKm = Math.min(minKm, km);
			maxKm = Math.max(maxKm, km);
		}
		double distance = rows.size() > 1 ? maxKm - minKm : 0;
		double avg = distance > 0 ? litresAfterFirst * 100 / distance : 0;
		return String.format(Locale.ROOT, "%.2f|%.0f|%.2f", total, distance, avg);
	}

	// ---- time records ----

	/** {TotalPages, Items:[{Items:[record...]}]}: one group per day, newest first, paged by day. */
	Object getTimeRecordDataList(Call c) throws ApiError
	{
		User u = c.user("userID");
		Map<String, JsonArray> days = new LinkedHashMap<String, JsonArray>();
		for (JsonObject r : u.timeRecords)
			days.computeIfAbsent(Json.str(r, "record_short_date"), k -> new JsonArray()).add(r.deepCopy());
		List<JsonObject> groups = new ArrayList<JsonObject>();
		for (JsonArray day : days.values())
			groups.add(Json.obj("Items", day));
		return Paging.page(groups, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无时光记录");
	}
}
