/*
 * Handles the reply to deleting selected favorites from NewsActivity: success keeps only
 * visibleCollects in collectNews, lowers the stored KEY_COLLECT count, leaves edit mode and shows
 * a toast; failure only dismisses the progress dialog and toasts.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class UnfavoriteCallback extends ResultCallback.ObjectCallback {
	UnfavoriteCallback(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onResult(Object result) {
		// Computed before collectNews is cleared: with 10 items and 7 still visible the count
		// drops by 3.
		activity.collectCount -= activity.collectNews.size()
				- activity.visibleCollects.size();
		PrefsUtils.putInt("KEY_COLLECT", activity.collectCount,
				activity);
		activity.dismissProgress();

		activity.collectNews.clear();
		activity.collectNews.addAll(activity.visibleCollects);
		activity.collectAdapter.notifyDataSetChanged();
		activity.exitEditMode();
		ToastCompat
				.makeToastWithResId(activity.getBaseContext(),
						R.string.favorite_news_un_ok,
						ToastCompat.LONG_DURATION).show();
	}

	@Override
	public void onError(String errorCode, String message) {
		activity.dismissProgress();
		ToastCompat
				.makeToastWithResId(activity.getBaseContext(),
						R.string.favorite_news_un_error,
						ToastCompat.LONG_DURATION).show();
	}
}
