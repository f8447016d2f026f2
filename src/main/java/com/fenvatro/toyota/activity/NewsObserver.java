/*
 * Watches for content changes and sets the activity's collectFirstLoad flag on every change; any
 * reload is left to code that checks that flag.
 */
package com.fenvatro.toyota.activity;

import android.database.ContentObserver;
import android.os.Handler;

class NewsObserver extends ContentObserver {
	NewsObserver(NewsActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		this.activity.collectFirstLoad = true;
	}

	final NewsActivity activity;
}
