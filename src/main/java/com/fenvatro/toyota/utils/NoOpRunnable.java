/*
 * A Runnable whose run method does nothing.
 */
package com.fenvatro.toyota.utils;

class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
