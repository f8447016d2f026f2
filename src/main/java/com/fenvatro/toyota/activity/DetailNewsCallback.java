/*
 * Loads one article's details: convert parses the JSON body into a DetailNewsInfo, and onResult
 * merges it into the activity's existing newsInfo before redisplaying it. Success and error both
 * end the pull-down refresh indicator on scrollView.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

class DetailNewsCallback extends ResultCallback.BaseCallback {
	DetailNewsCallback(NewsDetailActivity activity, DetailNewsInfo newsInfo) {
		super();
		this.activity = activity;
		this.newsInfo = newsInfo;
	}

	final NewsDetailActivity activity;
	private final DetailNewsInfo newsInfo;

	@Override
	public void onResult(Object result) {
		showNewsDetail((DetailNewsInfo) result);
	}

	@Override
	public void onError(String errorCode, String message) {
		// A failure still ends the pull-down animation, then shows the raw server message.
		activity.scrollView.onPullDownRefreshComplete();
		ToastCompat.makeToast(activity.app, message, ToastCompat.SHORT_DURATION)
				.show();
	}

	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}

	public void showNewsDetail(DetailNewsInfo resp) {
		com.umeng.socialize.utils.j.a(NewsDetailActivity.class.getSimpleName(), "" + resp);

		// Fields are copied onto the object given to the constructor instead of replacing it, so
		// fields not set here, such as the id, keep their values.
		newsInfo.setAuthor(resp.getAuthor());
		newsInfo.setSource(activity
				.getString(R.string.news_detail_label_source)
				+ resp.getSource());
		newsInfo.setContent(resp.getContent());
		newsInfo.setContentUrl(resp.getContentUrl());
		newsInfo.setTitle(resp.getTitle());
		// An empty image URL in the reply keeps the one already held.
		if(!TextUtils.isEmpty(resp.getImgUrl())){
			newsInfo.setImgUrl(resp.getImgUrl());
		}
		newsInfo.setPublishDateTime("  "+resp.getPublishDateTime());

		// The article is shown before the favorite and applied states are set from the reply.
		activity.showNews(newsInfo, true);
		activity.setFavoriteState(resp.isCollected());
		activity.setAppliedState(resp.isApplied());

		activity.scrollView.onPullDownRefreshComplete();
	}

	public DetailNewsInfo isSuccess(String result) {
		return JsonUtil.fromJson(DetailNewsInfo.class, result);
	}
}
