/*
 * Fetches the headline banner items: convert pulls the Items array out of the JSON reply, and
 * onResult stores the list, replaces the activity's headNews contents and redraws the slides.
 * Errors are ignored, so the banner keeps what it last showed.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HeadNewsCallback extends ResultCallback.BaseCallback {
	HeadNewsCallback(NewsActivity activity) {
		super();
		this.activity = activity;
	}
	final NewsActivity activity;

	@Override
	public void onResult(Object result) {
		// Null means convert could not parse the reply.
		if (result == null) {
			return;
		}
		showHeadNews((List<HeadNewsInfo>) result);
	}

	@Override
	public void onError(String errorCode, String message) {
	}

	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}

	public void showHeadNews(List<HeadNewsInfo> resp) {
		activity.headNewsStore.saveNews(resp, 2);
		// Clearing and refilling in place keeps the same list object that HeadNewsClickListener
		// reads by pager index.
		activity.headNews.clear();
		activity.headNews.addAll(resp);
		activity.showHeadSlides();
	}

	/**
	 * Returns null when the body is not JSON or has no Items field, so onResult keeps the slides.
	 */
	public List<HeadNewsInfo> isSuccess(String result) {
		List<HeadNewsInfo> resp = new ArrayList<HeadNewsInfo>();
		try {
			JSONObject json = new JSONObject(result);
			String items = json.getString("Items");
			resp.addAll(JsonUtil.fromJsonList(new HeadNewsListType(this)
					.getType(), items));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return resp;
	}

}
