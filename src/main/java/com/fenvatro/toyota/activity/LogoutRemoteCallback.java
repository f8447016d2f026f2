/*
 * Receives the follow-up data request sent after logout. convert passes the raw response to the
 * settings activity's saveCollectInfo and returns null, so onResult receives null.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;

class LogoutRemoteCallback extends ResultCallback.BaseCallback {
    LogoutRemoteCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }
    final LogoutCallback logoutCallback;
    @Override
    public void onResult(Object result) {
        String s = (String) result;
        handleResult(s);
    }

    @Override
    public Object convert(String s) {
        return onLogoutFailed(s);
    }

    public void handleResult(String s) {
    }

    @Override
    public void onError(String code, String message) {
    }

    public String onLogoutFailed(String s) {
        logoutCallback.activity.saveCollectInfo(s);
        return null;
    }
}
