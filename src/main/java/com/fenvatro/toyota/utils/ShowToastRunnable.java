/*
 * Calls the shared toast's internal show method through the reflection handles stored in
 * ToastCompat, and prints any failure.
 */
package com.fenvatro.toyota.utils;

class ShowToastRunnable implements Runnable {
    @Override
    public void run() {
        try {
            ToastCompat.showMethod.invoke(ToastCompat.toastTnObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
