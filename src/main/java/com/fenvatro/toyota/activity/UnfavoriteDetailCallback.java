/*
 * Handles the reply to removing an article from favorites in NewsDetailActivity. Success clears
 * the favorite state, notifies observers of this article's favorite URI and decrements the stored
 * KEY_COLLECT count; an error shows the server message or a default text. Both paths re-enable
 * favoriteButton.
 */
package com.fenvatro.toyota.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.utils.ToastCompat;

class UnfavoriteDetailCallback extends ResultCallback.ObjectCallback {
	UnfavoriteDetailCallback(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onResult(Object result) {
		ToastCompat
				.makeToastWithResId(activity.getBaseContext(),
						R.string.favorite_news_un_ok,
						ToastCompat.LONG_DURATION).show();
		activity.setFavoriteState(false);
		activity.favoriteButton.setEnabled(true);

		// FAVORITE_URI with the article id appended as an already-encoded path segment, so content
		// observers on that URI see the removal.
		Uri uri = AppConstants.FAVORITE_URI.buildUpon()
				.appendEncodedPath(activity.newsInfo.getId()).build();
		activity.getContentResolver().notifyChange(uri, null);

		activity.decrementCount("KEY_COLLECT");
	}

	@Override
	public void onError(String errorCode, String message) {
		activity.favoriteButton.setEnabled(true);
		if (TextUtils.isEmpty(message)) {
			ToastCompat
					.makeToastWithResId(activity.getBaseContext(),
							R.string.favorite_news_un_error,
							ToastCompat.LONG_DURATION).show();
		} else {
			ToastCompat.makeToast(activity.getBaseContext(), message,
					ToastCompat.LONG_DURATION).show();
		}
	}
}
