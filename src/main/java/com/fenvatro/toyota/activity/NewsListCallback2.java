/*
 * Loads one page of the news list. convert parses Items and TotalPages from the JSON reply, and
 * showNewsList either replaces the list on a refresh or appends to it, updates whether more pages
 * exist and ends the matching pull-down or pull-up indicator. The refresh flag and page number
 * fixed at construction decide which indicator ends and how the page counters move.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewsListCallback2 extends ResultCallback.BaseCallback {
	NewsListCallback2(NewsActivity activity, boolean refresh, int page) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
	}

	final NewsActivity activity;
	private final boolean refresh;
	private final int page;

	@Override
	public void onResult(Object result) {
		// Null comes from a parse failure: the indicator is ended and the list is left untouched.
		if (result == null) {
			if (refresh) {
				activity.newsListView.onPullDownRefreshComplete();
			} else {
				activity.newsListView.onPullUpRefreshComplete();
			}
			return;
		}
		showNewsList((List<DetailNewsInfo>) result);
	}

	@Override
	public void onError(String errorCode, String message) {
		activity.newsAdapter.notifyDataSetChanged();
		if (refresh) {
			activity.newsListView.onPullDownRefreshComplete();
		} else {
			activity.newsListView.onPullUpRefreshComplete();
		}

		// Codes ending in 300 show the no-more-data text; any other error shows the server
		// message.
		if (!TextUtils.isEmpty(errorCode) && errorCode.endsWith("300")) {
			ToastCompat
					.makeToastWithResId(activity.getBaseContext(),
							R.string.has_no_more_data,
							ToastCompat.LONG_DURATION).show();
		} else {
			ToastCompat.makeToast(activity.getBaseContext(), message,
					ToastCompat.SHORT_DURATION).show();
		}
	}

	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}

	public void showNewsList(List<DetailNewsInfo> resp) {
		if (refresh) {
			// A refresh restarts paging at 1, saves the new page to localNewsStore and clears
			// localNews, so only this page remains after the addAll below.
			activity.newsPage = 1;
			activity.localNewsStore.saveAll(resp);
			activity.localNews.clear();

			// collectPage holds TotalPages from isSuccess: with TotalPages 3, loading page 3 sets
			// hasMoreNews false and loading page 2 sets it true.
			if (page >= activity.collectPage) {
				activity.hasMoreNews = false;
				activity.newsListView.setHasMoreData(false);
			} else {
				activity.hasMoreNews = true;
				activity.newsListView.setHasMoreData(true);
			}
		} else {
			if (page >= activity.collectPage) {
				activity.hasMoreNews = false;
				activity.newsListView.setHasMoreData(false);
			} else {
				// On a load-more, newsPage advances only when more pages remain; the last page
				// leaves it unchanged.
				activity.newsPage += 1;
				activity.hasMoreNews = true;
				activity.newsListView.setHasMoreData(true);
			}
		}
		activity.localNews.addAll(resp);
		activity.newsAdapter.notifyDataSetChanged();
		if (refresh) {
			activity.newsListView.onPullDownRefreshComplete();
		} else {
			activity.newsListView.onPullUpRefreshComplete();
		}
		activity.newsListView.setLastUpdatedLabel(activity.helper
				.recordTimeAndFormatNow(activity.newsCacheKey));

	}

	/**
	 * Parses the response in convert and also updates activity.collectPage as a side effect.
	 * Returns null on bad JSON.
	 */
	public List<DetailNewsInfo> isSuccess(String result) {
		List<DetailNewsInfo> resp = new ArrayList<DetailNewsInfo>();
		try {
			JSONObject json = new JSONObject(result);
			String items = json.getString("Items");
			String pages = "";
			if (result.contains("TotalPages")) {
				pages = json.getString("TotalPages");
				activity.collectPage = Integer.valueOf(pages);
			}
			resp.addAll(JsonUtil.fromJsonList(new NewsListType(this)
					.getType(), items));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return resp;
	}

}
