// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Paging as the app's list screens read it: {TotalPages, TotalItems, Items}, both totals numeric
 * strings. No rows at all gives code 404 (the lists' "empty" case); a page past the last gives
 * code 300 ("no more data").
 */
public final class Paging
{
	public static final int DEFAULT_PAGE_COUNT = 10;

	private Paging()
	{
	}

	public static JsonObject page(List<? extends JsonElement> all, int pageIndex, int pageCount,
			String emptyMessage) throws ApiError
	{
		if (all.isEmpty())
			throw new ApiError(ApiError.EMPTY, emptyMessage);
		if (pageCount <= 0)
			pageCount = DEFAULT_PAGE_COUNT;
		if (pageIndex <= 0)
			pageIndex = 1;
		int totalPages = totalPages(all.size(), pageCount);
		if (pageIndex > totalPages)
			throw new ApiError(ApiError.NO_MORE, "没有更多数据了");
		JsonArray items = new JsonArray();
		int from = (pageIndex - 1) * pageCount;
		for (int i = from; i < Math.min(all.size(), from + pageCount); i++)
			items.add(all.get(i).deepCopy());
		JsonObject o = new JsonObject();
		o.addProperty("TotalPages", String.valueOf(totalPages));
		o.addProperty("TotalItems", String.valueOf(all.size()));
		o.add("Items", items);
		return o;
	}

	public static int totalPages(int items, int pageCount)
	{
		return (items + pageCount - 1) / pageCount;
	}
}
