/*
 * Receives the current user's score from the data manager. convert passes the raw response string
 * through unchanged, and onResult writes it into the menu's score label and caches it on the
 * application for refreshLoginState. Errors are ignored.
 */
package com.fenvatro.toyota.home;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;

 class ScoreCallback extends ResultCallback.BaseCallback {
	
	final MenuFragment owner;
	ScoreCallback(MenuFragment fragment) {
		owner = fragment;
	}		
	@Override
	public void onResult(Object result) {
		showScore((String)result);
		
	}
	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}
	public String isSuccess(String result) {
		return result;
	}

	public void showScore(String score) {
		owner.scoreText.setText(new StringBuilder(owner.getString(R.string.scoreInfo))
				.append(score).toString());
		owner.application.setScoreNumber(score);
	}

	@Override
	public void onError(String reason, String oriData) {
		}
}
