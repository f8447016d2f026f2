/*
 * Callback for the push alias registration started on login success; whatever the response code,
 * it only logs the alias stored on the login activity.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginActivityJPushCallback implements TagAliasCallback {
    final LoginActivityLoginCallback loginCallback;
    
    LoginActivityJPushCallback(LoginActivityLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
    
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // Logs the activity's field, not the alias argument passed in.
        Log.i("LoginActivity", loginCallback.activity.alias);
    }

}
