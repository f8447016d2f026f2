/*
 * Shows the user's score: the raw response passes through convert unchanged, is appended to the
 * scoreInfo label text, and is cached on the app with setScoreNumber.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;

class ScoreInfoCallback extends ResultCallback.BaseCallback {

    ScoreInfoCallback(ScoreInfoActivity activity) {
        this.activity = activity;
    }
    final ScoreInfoActivity activity;

    @Override
    public void onResult(Object result) {
        String score = (String) result;
        showScore(score);
    }

    @Override
    public Object convert(String s) {
        return isSuccess(s);
    }

    public String isSuccess(String s) {
        return s;
    }

    @Override
    public void onError(String code, String message) {
        // 查询失败时保留原积分显示
    }

    public void showScore(String score) {
        // For example, a response of "120" displays the scoreInfo string followed directly by 120.
        activity.scoreInfoText.setText(activity.getString(R.string.scoreInfo) + score);
        activity.app.setScoreNumber(score);
    }

}
