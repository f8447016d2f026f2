/*
 * Handles the reply to a favorite request from NewsDetailActivity. Success marks the article
 * favorited and increments the stored KEY_COLLECT count; an error code ending in 301 also marks it
 * favorited and shows the success toast but leaves the count alone. Other errors show the server
 * message or a default text, and every path re-enables favoriteButton.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class FavoriteDetailCallback extends ResultCallback.ObjectCallback {
	FavoriteDetailCallback(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onResult(Object result) {
		ToastCompat.makeToastWithResId(activity.getBaseContext(),
				R.string.favorite_news_ok, ToastCompat.LONG_DURATION).show();
		activity.setFavoriteState(true);
		activity.favoriteButton.setEnabled(true);

		activity.incrementCount("KEY_COLLECT");
	}

	@Override
	public void onError(String errorCode, String message) {
		if (errorCode.endsWith("301")) {
			activity.setFavoriteState(true);
			// The icon is picked from activity.favorited as it stands after setFavoriteState(true)
			// above.
			activity.favoriteButton
					.setBackgroundResource(activity.favorited ?
							R.drawable.ic_favorites_pressed :
							R.drawable.ic_favorites);
			ToastCompat.makeToastWithResId(activity.getBaseContext(),
					R.string.favorite_news_ok, ToastCompat.LONG_DURATION).show();
		} else {
			if (TextUtils.isEmpty(message)) {
				ToastCompat.makeToastWithResId(activity.getBaseContext(),
						R.string.favorite_news_error, ToastCompat.LONG_DURATION)
						.show();
			} else {
				ToastCompat.makeToast(activity.getBaseContext(), message,
						ToastCompat.LONG_DURATION).show();
			}
		}
		activity.favoriteButton.setEnabled(true);
	}
}
