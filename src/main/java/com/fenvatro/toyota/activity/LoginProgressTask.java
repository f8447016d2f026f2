/*
 * Runnable posted by FindPasswordStepCallback that shows a login progress message and calls the
 * service's keepAlive with the phone and password held on the activity, handing the reply to
 * LoginCallback.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ToyotaService;

class LoginProgressTask implements Runnable {
    final FindPasswordStepCallback activity;

    LoginProgressTask(FindPasswordStepCallback findPasswordStepCallback) {
        this.activity = findPasswordStepCallback;
    }

    @Override
    public void run() {
        this.activity.activity.showProgress(R.string.progress_in_login);
        // A new service instance is created from the activity each time this runs.
        ToyotaService.create(this.activity.activity).
                keepAlive(this.activity.activity.phone, this.activity.activity.password,
                        new LoginCallback(this.activity.activity));
    }
}
