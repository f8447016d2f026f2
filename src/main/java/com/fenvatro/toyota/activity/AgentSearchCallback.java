/*
 * Handles replies to agent searches. convert parses the text with activity.parseSearchAgents, and
 * onResult turns a null parse into an error. onError shows an empty search tab for codes ending in
 * 404 or 400, and a toast otherwise.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class AgentSearchCallback extends ResultCallback.BaseCallback {

	final AgentManageActivity activity;

	AgentSearchCallback(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	@SuppressWarnings("unchecked")
	public void onResult(Object o) {
		if (o == null) {
			// An empty code matches neither 404, 400 nor 999, so a failed parse ends as a toast
			// with the parse-failure text.
			onError("", "数据解析失败");
			return;
		}
		showSearchResult((List<AgentInfo> ) o);
	}

    @Override
	public Object convert(String string) {
		return isSuccess(string);
	}

	/**
	 * The list itself is not read here; this only ends the progress display and rebuilds the
	 * action bar.
	 */
	public void showSearchResult(List<AgentInfo> result) {
		activity.dismissProgress();
		activity.initActionBar();
	}

    @Override
	public void onError(String string, String string2) {
		activity.dismissProgress();
		activity.searchListView.onPullDownRefreshComplete();
		activity.searchListView.onPullUpRefreshComplete();
		// 404 / 400 means nothing was found: show the empty search tab
		if (string.endsWith("404") || string.endsWith("400")) {
			// previousTab is overwritten only when coming from another tab, so repeated empty
			// searches keep the tab shown before searching.
			if (activity.currentTab != 2) {
				activity.previousTab = activity.currentTab;
				activity.currentTab = 2;
			}
			activity.searchResultText.setVisibility(View.VISIBLE);
			activity.nearbyListView.setVisibility(View.GONE);
			activity.searchListView.setVisibility(View.VISIBLE);
			// Shows a result count of 0 between the two string resources.
			activity.searchResultText.setText((new StringBuilder())
					.append(activity.getString(R.string.search_result))
					.append(0).append(activity.getString(R.string.result_unit))
					.toString());
			ToastCompat.makeToastWithResId(activity, R.string.no_search_result,
					ToastCompat.SHORT_DURATION).show();
		} else {
			String msg = string2;
			if ("999".equals(string)) {
				msg = "登录超时，请重试！";
			}
			activity.showToast(msg);
		}
	}

	public List<AgentInfo> isSuccess(String string) {
		return activity.parseSearchAgents(string, activity.isNewSearch);
	}

}
