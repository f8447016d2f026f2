/*
 * Loads one page of collected news into the activity's pull-to-refresh list. convert parses the
 * reply, storing total pages and item count on the activity and in preferences, and returns the
 * items; onResult then replaces the list on refresh or appends on load more and updates the
 * has-more state. Error and null results also end the matching pull animation.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewsListCallback extends ResultCallback.BaseCallback {

	/**
	 * refresh selects pull-down (replace) or pull-up (append) handling; page is the page this
	 * request asked for and is used only when appending.
	 */
	NewsListCallback(NewsActivity activity, boolean refresh,
			int page) {
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(Object news) {
		if (news == null) {
			if (this.refresh) {
				this.activity.collectListView.onPullDownRefreshComplete();
			} else {
				this.activity.collectListView.onPullUpRefreshComplete();
			}
			return;
		}
		showNews((List<DetailNewsInfo>) news);
	}

	@Override
	public void onError(String code, String error) {
		ToastCompat.makeToast(this.activity.app, error,
				ToastCompat.LONG_DURATION).show();
		// On a refresh, a code ending in 404 also empties the shown list and redraws it; a failed
		// load more keeps what is shown.
		if (code.endsWith("404")) {
			if (this.refresh) {
				this.activity.collectNews.clear();
				this.activity.collectAdapter.notifyDataSetChanged();
			}
		}
		if (this.refresh) {
			this.activity.collectListView.onPullDownRefreshComplete();
		} else {
			this.activity.collectListView.onPullUpRefreshComplete();
		}
	}

	@Override
	public Object convert(String text) {
		return isSuccess(text);
	}

	public void showNews(List<DetailNewsInfo> news) {
		if (this.refresh) {
			this.activity.collectNews.clear();
			this.activity.collectNews.addAll(news);
			this.activity.collectListView.onPullDownRefreshComplete();
			this.activity.collectListView
					.setLastUpdatedLabel(this.activity.helper
							.recordTimeAndFormatNow(this.activity.collectCacheKey));
			// On refresh, collectRefreshPage is compared with the total: e.g. 1 of 3 pages leaves
			// more data, while 3 of 3 ends paging.
			if (this.activity.collectRefreshPage >= this.activity.favouritePage) {
				this.activity.hasMoreCollects = false;
				this.activity.collectListView.setHasMoreData(false);
			} else {
				this.activity.hasMoreCollects = true;
				this.activity.collectListView.setHasMoreData(true);
			}
		} else {
			if (news != null)
				this.activity.collectNews.addAll(
						this.activity.collectNews.size(), news);
			// On load more, page 2 of 3 keeps paging and advances collectRefreshPage by one; page
			// 3 of 3 turns more data off.
			if (this.page >= this.activity.favouritePage) {
				this.activity.hasMoreCollects = false;
				this.activity.collectListView.setHasMoreData(false);
			} else {
				this.activity.hasMoreCollects = true;
				this.activity.collectListView.setHasMoreData(true);
				this.activity.collectRefreshPage += 1;
			}
			this.activity.collectListView.onPullUpRefreshComplete();
		}
		this.activity.collectAdapter.notifyDataSetChanged();
	}

	public List<DetailNewsInfo> isSuccess(String text) {
		try {
			JSONObject obj = new JSONObject(text);
			String jsonItems = obj.getString("Items");
			//获取收藏数据的总页数、总条数
			String totalCount = obj.getString("TotalItems");
			// TotalPages is optional: when the reply text lacks it, favouritePage keeps its
			// previous value.
			if(text.contains("TotalPages")){
				String totalPage = obj.getString("TotalPages");
				this.activity.favouritePage = Integer.valueOf(totalPage);
			}
			// TotalItems is required; a missing key throws JSONException and yields null.
			this.activity.collectCount = Integer.valueOf(totalCount);
			// 设置收藏的条数
			PrefsUtils.putInt("KEY_COLLECT", this.activity.collectCount,
					this.activity);
			
			Type type = new DetailNewsListType(this).getType();

			List<DetailNewsInfo> news = JsonUtil.fromJsonList(type,
					jsonItems);

			return news;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	final NewsActivity activity;
	private final boolean refresh;
	private final int page;
}
