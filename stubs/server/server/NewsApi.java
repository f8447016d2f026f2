// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * News, the banner images, favourites (collections) and applications for activity news.
 * C_ISCOLLECT and C_ISAPPLY are worked out for the ticket's user.
 */
final class NewsApi implements Area
{
	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("BLL.GetFoucsImage", this::getFocusImage);
		f.put("BLL.GetNewsList", this::getNewsList);
		f.put("BLL.GetNewsByID", this::getNewsById);
		f.put("BLL.GetCollectionList", this::getCollectionList);
		f.put("BLL.AddCollect", this::addCollect);
		f.put("BLL.DelCollect", this::delCollect);
		f.put("BLL.DelListCollect", this::delListCollect);
		f.put("BLL.AddApply", this::addApply);
		f.put("BLL.DelApply", this::delApply);
	}

	/** DetailNewsInfo with the user's flags ("Y"/"N"). */
	static JsonObject view(JsonObject news, User u)
	{
		JsonObject o = Json.wireCopy(news);
		String id = Json.str(news, "C_NEWSID");
		o.addProperty("C_ISCOLLECT", u != null && u.favourites.contains(id) ? "Y" : "N");
		o.addProperty("C_ISAPPLY", u != null && u.applies.contains(id) ? "Y" : "N");
		return o;
	}

	/** {Items:[HeadNewsInfo]} for location 1 (home) or 2 (news page), paged. */
	Object getFocusImage(Call c)
	{
		int location = c.intArg("location", 1);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.focusImages)
		{
			JsonObject f = e.getAsJsonObject();
			if (Json.integer(f, "location", 1) == location)
				rows.add(Json.pick(f, "C_TITLE", "C_IMGURL", "C_URL", "C_LINKURL", "C_NEWSTYPE"));
		}
		int count = c.intArg("pageCount", 10);
		int index = Math.max(1, c.intArg("pageIndex", 1));
		if (count <= 0)
			count = 10;
		JsonArray items = new JsonArray();
		for (int i = (index - 1) * count; i < Math.min(rows.size(), index * count); i++)
			items.add(rows.get(i));
		return Json.obj("TotalPages", String.valueOf(Paging.totalPages(rows.size(), count)), "TotalItems",
				String.valueOf(rows.size()), "Items", items);
	}

	Object getNewsList(Call c) throws ApiError
	{
		User u = ticketUser(c);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.news)
			rows.add(view(e.getAsJsonObject(), u));
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无资讯");
	}

	/** The user of the ticket in the arguments (GetNewsList/GetNewsByID send it) or envelope. */
	private static User ticketUser(Call c)
	{
		User u = c.arg("ticket").isEmpty() ? null : c.store.userOfTicket(c.arg("ticket"));
		return u != null ? u : c.session();
	}

	private static JsonObject news(Call c, String id) throws ApiError
	{
		JsonObject n = c.store.newsById(id);
		if (n == null)
			throw new ApiError("170", "该资讯不存在或已下线");
		return n;
	}

	Object getNewsById(Call c) throws ApiError
	{
		return view(news(c, c.arg("newsID")), ticketUser(c));
	}

	Object getCollectionList(Call c) throws ApiError
	{
		User u = c.user("userID");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : u.favourites)
		{
			JsonObject n = c.store.newsById(id);
			if (n != null)
				rows.add(view(n, u));
		}
		return Paging.page(rows, c.intArg("pageIndex", 1), c.intArg("pageCount", Paging.DEFAULT_PAGE_COUNT),
				"暂无收藏");
	}

	Object addCollect(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject n = news(c, c.arg("contentID"));
		String id = Json.str(n, "C_NEWSID");
		if (u.favourites.contains(id))
			throw new ApiError(ApiError.COLLECTED, "您已收藏过该资讯");
		u.favourites.add(0, id);
		c.store.timeRecord(u, "收藏了资讯《" + Json.str(n, "C_NEWSTITLE") + "》");
		return "";
	}

	Object delCollect(Call c) throws ApiError
	{
		User u = c.user("userID");
		if (!u.favourites.remove(c.arg("contentID")))
			throw new ApiError("171", "您尚未收藏该资讯");
		c.store.timeRecord(u, "取消了一条资讯收藏");
		return "";
	}

	Object delListCollect(Call c) throws ApiError
	{
		User u = c.user("userID");
		List<String> ids = CarApi.ids(c.arg("contentIDList"));
		if (ids.isEmpty())
			throw new ApiError("172", "请选择要删除的收藏");
		int n = 0;
		for (String id : ids)
			if (u.favourites.remove(id))
				n++;
		c.store.timeRecord(u, "取消了" + n + "条资讯收藏");
		return "";
	}

	Object addApply(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject n = news(c, c.arg("newsID"));
		if (u.anonymous)
			throw new ApiError("173", "请登录后报名");
		String id = Json.str(n, "C_NEWSID");
		if (u.applies.contains(id))
			throw new ApiError(ApiError.APPLIED, "您已报名该活动");
		u.applies.add(0, id);
		c.store.timeRecord(u, "报名参加了活动《" + Json.str(n, "C_NEWSTITLE") + "》");
		return "";
	}

	Object delApply(Call c) throws ApiError
	{
		User u = c.user("userID");
		JsonObject n = news(c, c.arg("newsID"));
		if (!u.applies.remove(Json.str(n, "C_NEWSID")))
			throw new ApiError("174", "您尚未报名该活动");
		c.store.timeRecord(u, "取消了活动《" + Json.str(n, "C_NEWSTITLE") + "》的报名");
		return "";
	}
}
