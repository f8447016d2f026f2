/*
 * Network callback for sending feedback. parseResponse turns every body into null, so isSuccess
 * ignores its argument and only hides the progress, shows a success toast and empties the feedback
 * field; onError hides the progress and shows the server message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class FeedbackCallback extends ResultCallback.BaseCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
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
        this.activity.dismissProgress();
        ToastCompat.makeToastWithResId(this.activity,
                R.string.success_in_feedback, ToastCompat.SHORT_DURATION)
                .show();
        this.activity.feedbackEdit.setText("");
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        this.activity.showToast(message);
    }

    /**
     * Returns null for any response, so the string isSuccess receives is always null.
     */
    public String parseResponse(String response) {
        return null;
    }
}
