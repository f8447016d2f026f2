/*
 * Runnable that finishes the find-password activity reached through its LoginCallback, which posts
 * it after a failed login.
 */
package com.fenvatro.toyota.activity;

class FinishActivityTask implements Runnable {
    final LoginCallback activity;

    FinishActivityTask(LoginCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.activity.finish();
    }
}
