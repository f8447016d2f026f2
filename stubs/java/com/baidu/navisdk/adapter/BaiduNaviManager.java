// A stand-in for Baidu navigation's BaiduNaviManager: initialising succeeds and a route plan
// with a start and an end goes straight to the guide.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        /** status 0: the key is accepted. */
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static BaiduNaviManager instance;
    private static boolean inited;

    private BaiduNaviManager() {
    }

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** There are no native libraries here. */
    public void setNativeLibraryPath(String path) {
    }

    /**
     * Reports initStart, onAuthResult and initSuccess to listener on the main looper. There is no
     * key server here, so the key check always refuses (status 1); navigation does not depend on it.
     * ttsCallback (the voice player's callback) is not used: there is no voice.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            final NaviInitListener listener, Object ttsCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(1, "no key server");
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }

    /**
     * On the main looper: onJumpToNavigator when initialised and nodes hold a start and an end,
     * otherwise onRoutePlanFailed.
     */
    public void launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes,
            int preference, boolean isGpsNavi, final RoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (inited && nodes != null && nodes.size() >= 2) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }
}
