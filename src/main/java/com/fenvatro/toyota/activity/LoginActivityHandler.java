/*
 * Handler bound to the login activity that passes every message to the default Handler behaviour
 * and does no work of its own.
 */
package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Message;

class LoginActivityHandler extends Handler {
	final LoginActivity activity;
	
	LoginActivityHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
