/*
 * Receives the reply to the data request made after login and hands its raw body to the login
 * activity's saveCollectInfo while converting it.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;

class LoginActivityAliasCallback extends ResultCallback.BaseCallback
{
    final LoginActivityLoginCallback loginCallback;

    LoginActivityAliasCallback(LoginActivityLoginCallback loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(Object result)
    {
        isSuccess((String) result);
    }

    @Override
    public Object convert(String result)
    {
        return saveAlias(result);
    }

    /**
     * Runs inside convert; returning null means onResult casts null, and isSuccess has nothing to
     * act on.
     */
    public String saveAlias(String result)
    {
        loginCallback.activity.saveCollectInfo(result);
        return null;
    }

    public void isSuccess(String s)
    {
    }

    /**
     * Failures are dropped with no toast or log.
     */
    @Override
    public void onError(String errCode, String errMsg)
    {
    }
}
