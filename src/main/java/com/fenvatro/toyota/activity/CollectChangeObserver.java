/*
 * Content observer that reacts to any change notification only by setting the collected-news
 * activity's firstLoad flag; it starts no reload itself.
 */
package com.fenvatro.toyota.activity;

import android.database.ContentObserver;
import android.os.Handler;

class CollectChangeObserver extends ContentObserver {
    final CarcenterCollectActivity activity;

    CollectChangeObserver(CarcenterCollectActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.activity.firstLoad = true;
    }
}
