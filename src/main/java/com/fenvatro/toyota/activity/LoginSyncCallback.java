/*
 * Callback for the data sync started after login. All its work happens in convert, where
 * parseResponse passes the raw body to the activity's saveCollectInfo and returns null; onResult
 * and onError do nothing.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;

 class LoginSyncCallback extends ResultCallback.BaseCallback {


    final LoginCallback activity;

    LoginSyncCallback(LoginCallback activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result)
    {
        isSuccess((String) result);
    }

    @Override
    public Object convert(String response)
    {
        return parseResponse(response);
    }

    public void isSuccess(String response)
    {
    }

    @Override
    public void onError(String code, String message)
    {
    }

    public String parseResponse(String response)
    {
        this.activity.activity.saveCollectInfo(response);
        return null;
    }
}
