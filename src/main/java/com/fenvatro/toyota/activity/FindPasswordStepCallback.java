/*
 * Network callback for the last reset step. Success jumps straight to the third page without
 * animation and schedules LoginProgressTask, which logs in with the activity's phone and password;
 * errors hide the progress and show the message.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.net.ResultCallback;

class FindPasswordStepCallback extends ResultCallback.BaseCallback {

    final FindPasswordActivity activity;

    FindPasswordStepCallback(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }

    @Override
    public Object convert(String response) {
        return parseResponse(response);
    }

    public void isSuccess(String response) {
        // currentPage 3 makes the animation listeners keep only the third page. 1500 ms later,
        // login starts with the entered phone and new password.
        this.activity.currentPage = 3;
        this.activity.dismissProgress();
        // Visibility is set directly rather than animated, so hiding the first two pages does not
        // depend on any animation listener.
        this.activity.firstPage.setVisibility(View.GONE);
        this.activity.secondPage.setVisibility(View.GONE);
        this.activity.thirdPage.setVisibility(View.VISIBLE);

        this.activity.handler.postDelayed(new LoginProgressTask(this), 1500L);
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        this.activity.showToast(message);
    }

    /**
     * Passes the body through unchanged; isSuccess receives it but does not read it.
     */
    public String parseResponse(String response) {
        return response;
    }
}
