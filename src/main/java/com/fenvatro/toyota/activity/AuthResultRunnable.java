/*
 * Runnable that NaviInitCallback posts to the UI thread after the navigation key check; it keeps
 * the callback that created it.
 */
package com.fenvatro.toyota.activity;

class AuthResultRunnable implements Runnable {
        AuthResultRunnable(NaviInitCallback callback) {
            this.owner = callback;
        }
        final NaviInitCallback owner;

        @Override
        public void run() {
        }
    }
