package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.SparePartsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SparePartsListCallback extends ResultCallback.BaseCallback {

	private final boolean isRefresh;
	private final int page;
	final SparePartsActivity activity;
	/**
	 * Written by the parse step and read in onResult. It is volatile, so a value written on one
	 * thread is visible on another.
	 */
	private volatile String parseError;

	SparePartsListCallback(SparePartsActivity activity, boolean isRefresh,
			int page) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.page = page;
	}

	@Override
	public void onResult(Object result) {
		// onError receives a null code here, which its isEmpty check allows for.
		if (parseError != null) {
			onError(null, parseError);
			return;
		}
		List<SparePartsInfo> list = (List<SparePartsInfo>) result;
		showSpareParts(list);
	}

	@Override
	public Object convert(String result) {
		List<SparePartsInfo> list = isSuccess(result);
		return list;
	}

	public void showSpareParts(List<SparePartsInfo> list) {
		// 停止刷新
		if (isRefresh) {
			// 刷新结果处理
			activity.currentPage = 1;
			// A refresh replaces the whole list, so old rows are dropped before the new page is
			// appended below.
			activity.spareParts.clear();
			activity.listView.onPullDownRefreshComplete();
			activity.listView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
			// pageCount comes from TotalPages in the latest parsed response. Example: with
			// pageCount 3, loading page 1 leaves more to load.
			if (page >= activity.pageCount) {
				activity.hasMore = false;
				activity.listView.setHasMoreData(false);
			} else {
				activity.hasMore = true;
				activity.listView.setHasMoreData(true);
			}
		} else {
			// 加载更多，更新加载状态
			activity.listView.onPullUpRefreshComplete();
			// Example with pageCount 3 and currentPage 1: loading page 2 raises currentPage to 2.
			// Loading page 3 then marks the end and leaves currentPage at 2.
			if (page >= activity.pageCount) {
				activity.hasMore = false;
				activity.listView.setHasMoreData(false);
			} else {
				activity.hasMore = true;
				activity.listView.setHasMoreData(true);
				activity.currentPage++;
			}
		}

		activity.spareParts.addAll(list);
		activity.refreshView();

	}

	@Override
	public void onError(String errorCode, String message) {

		if (isRefresh) {
			activity.listView.onPullDownRefreshComplete();
		} else {
			activity.listView.onPullUpRefreshComplete();
		}
		// A code ending in "300" marks the end of data only for a load-more. A refresh keeps its
		// more-data state.
		if (!TextUtils.isEmpty(errorCode) && errorCode.endsWith("300")) {
			if (!isRefresh) {
				activity.listView.setHasMoreData(false);
			}
		}
		// 提示异常
		ToastCompat.makeToast(activity.getBaseContext(), message, ToastCompat.LONG_DURATION).show();
	}

	public List<SparePartsInfo> isSuccess(String response) {
		// 处理返回的数据
		List<SparePartsInfo> spareParts = new ArrayList<SparePartsInfo>();

		try {
			JSONObject result = new JSONObject(response);
			// A missing Items key throws JSONException, which onResult then reports.
			String resultJSon = result.getString("Items");

			// The raw text is searched before reading, so a response without the totals keeps the
			// earlier pageCount and stored total.
			if (response.contains("TotalPages")) {
				String totalPages = result.getString("TotalPages");
				activity.pageCount = Integer.valueOf(totalPages);
			}
			if (response.contains("TotalItems")) {
				String totalItems = result.getString("TotalItems");
				// Stored as the count followed by the spare-part unit text.
				PrefsUtils.putString("KEY_SPAREPARTS_INFO", totalItems
						+ activity.getString(R.string.sparepart_unit), activity);
			}

			spareParts.addAll(JsonUtil
					.fromJsonList(
							new SparePartsTypeToken(this).getType(),
							resultJSon));

		} catch (JSONException e) {
			// On a parse failure the message is kept, and onResult reports it instead of the list.
			e.printStackTrace();
			parseError = e.getMessage();
		}
		// On failure the list is empty, but onResult checks parseError before using it.
		return spareParts;
	}

}
