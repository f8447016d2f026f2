// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Accident records and their photos. A photo is uploaded first (UpdateAccidentImg), which
 * replies a token; Add/ModifyAccidentInfo then name the tokens in imgData and the photos are
 * attached and served under /files/acc/.
 */
final class AccidentApi implements Area
{
	static final int MAX_IMAGES = 4;

	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetAccidentList", this::getAccidentList);
		f.put("BLL.UpdateAccidentImg", this::updateAccidentImg);
		f.put("BLL.AddAccidentInfo", this::addAccidentInfo);
		f.put("BLL.ModifyAccidentInfo", this::modifyAccidentInfo);
		f.put("BLL.DelAccidentEventByEventID", this::delAccidentEventByEventId);
		f.put("BLL.DelAccidentEventList", this::delAccidentEventList);
	}

	Object getAccidentList(Call c) throws ApiError
	{
		User u = c.user("userID");
		return Paging.page(u.accidents, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无事故记录");
	}

	/** Stores the photo and replies its token (no "http:" in it). */
	Object updateAccidentImg(Call c) throws ApiError
	{
		User u = c.user("userID");
		// the app sends base64 of the GZIP-packed PNG (BitmapUtils.encodeBitmapToBase64)
		byte[] img = gunzip(FileStore.decodeBase64(c.arg("base64String")));
		String[] type = FileStore.imageType(img);
		String token = "acc_" + u.id + "_" + c.store.newId() + "." + type[0];
		c.store.files.put("acc/" + token, img, type[1]);
		u.pendingImages.put(token, "acc/" + token);
		return token;
	}

	/** The data unpacked when it is GZIP (magic 1f 8b), else as it is. */
	static byte[] gunzip(byte[] data) throws ApiError
	{
		if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b)
			return data;
		try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(data)))
		{
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		catch (java.io.IOException e)
		{
			throw new ApiError("111", "图片数据格式不正确");
		}
	}

	/** The stored file of a token the user uploaded (used up once the record is saved). */
	private static String takeImage(User u, String token) throws ApiError
	{
		String file = u.pendingImages.get(token);
		if (file == null)
			throw new ApiError("161", "图片不存在或已失效，请重新上传");
		return file;
	}

	private static JsonObject image(Call c, String file)
	{
		return Json.obj("C_IMGID", c.store.newId(), "C_ADDRESS", "/files/" + file);
	}

	private static void fill(Call c, JsonObject a) throws ApiError
	{
		if (c.arg("dateTime").isEmpty() || c.arg("address").isEmpty() || c.arg("description").isEmpty())
			throw new ApiError("160", "请填写完整的事故信息");
		a.addProperty("C_HAPPENTIME", c.arg("dateTime"));
		a.addProperty("C_ADDRESS", c.arg("address"));
		a.addProperty("C_DESCRIPTION", c.arg("description"));
	}

	/** The single-accident reply: the record alone. No TotalItems: the list screen reads one
	 * when present and then counts the new record once more itself (AccidentAddCallback). */
	private static JsonObject single(User u, JsonObject a)
	{
		return a.deepCopy();
	}

	Object addAccidentInfo(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject a = Json.obj("C_EVENTID", c.store.newId(), "C_USERID", u.id);
		fill(c, a);
		List<String> tokens = CarApi.ids(c.arg("imgData").replace(",", "|"));
		if (tokens.size() > MAX_IMAGES)
			throw new ApiError("162", "最多上传" + MAX_IMAGES + "张图片");
		JsonArray imgs = new JsonArray();
		for (String t : tokens)
			imgs.add(image(c, takeImage(u, t)));
		a.add("AccidentEventImgList", imgs);
		u.accidents.add(0, a);
		for (String t : tokens)
			u.pendingImages.remove(t);
		c.store.timeRecord(u, "记录了一次事故：" + c.arg("address"));
		return single(u, a);
	}

	private static JsonObject accident(User u, String id) throws ApiError
	{
		JsonObject a = CarApi.findRow(u.accidents, "C_EVENTID", id);
		if (a == null)
			throw new ApiError("163", "该事故记录不存在");
		return a;
	}

	/** imgData "imgID,token|…": imgID "0" adds a photo, another replaces that photo. */
	Object modifyAccidentInfo(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject a = accident(u, c.arg("accidentID"));
		JsonObject changed = a.deepCopy();
		fill(c, changed);
		JsonArray imgs = changed.getAsJsonArray("AccidentEventImgList");
		List<String> used = new java.util.ArrayList<String>();
		for (String part : c.arg("imgData").split("\\|"))
		{
			if (part.trim().isEmpty())
				continue;
			int comma = part.indexOf(',');
			String imgId = comma < 0 ? "0" : part.substring(0, comma).trim();
			String token = (comma < 0 ? part : part.substring(comma + 1)).trim();
			setImage(c, u, imgs, imgId, token);
			used.add(token);
		}
		for (Map.Entry<String, JsonElement> e : changed.entrySet())
			a.add(e.getKey(), e.getValue());
		for (String t : used)
			u.pendingImages.remove(t);
		c.store.timeRecord(u, "修改了一条事故记录");
		return single(u, a);
	}

	private static void setImage(Call c, User u, JsonArray imgs, String imgId, String token) throws ApiError
	{
		String file = takeImage(u, token);
		if (imgId.isEmpty() || imgId.equals("0"))
		{
			if (imgs.size() >= MAX_IMAGES)
				throw new ApiError("162", "最多上传" + MAX_IMAGES + "张图片");
			imgs.add(image(c, file));
			return;
		}
		for (JsonElement e : imgs)
		{
			JsonObject img = e.getAsJsonObject();
			if (Json.str(img, "C_IMGID").equals(imgId))
			{
				img.addProperty("C_ADDRESS", "/files/" + file);
				return;
			}
		}
		throw new ApiError("164", "要替换的图片不存在");
	}

	Object delAccidentEventByEventId(Call c) throws ApiError
	{
		User u = c.user("userID");
		u.accidents.remove(accident(u, c.arg("eventID")));
		c.store.timeRecord(u, "删除了一条事故记录");
		return "";
	}

	Object delAccidentEventList(Call c) throws ApiError
	{
		User u = c.user("userID");
		List<String> ids = CarApi.ids(c.arg("eventIDList"));
		if (ids.isEmpty())
			throw new ApiError("165", "请选择要删除的事故记录");
		int n = 0;
		for (String id : ids)
		{
			JsonObject a = CarApi.findRow(u.accidents, "C_EVENTID", id);
			if (a != null && u.accidents.remove(a))
				n++;
		}
		c.store.timeRecord(u, "删除了" + n + "条事故记录");
		return "";
	}
}
