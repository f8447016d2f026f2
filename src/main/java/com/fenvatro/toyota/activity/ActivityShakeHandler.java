package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvatro.toyota.R;

import java.text.ParseException;
import java.util.Date;

class ActivityShakeHandler extends Handler {
	final ActivityShakeActivity activity;
	ActivityShakeHandler(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 1000:
		{
			long l1 = System.currentTimeMillis();
			// After endMillis the timer is cancelled, so no further ticks arrive. Before
			// beginMillis the countdown targets the overall start.
			if (l1 > this.activity.endMillis) {
				showGameOver();
				this.activity.countdownTimer.cancel();
				return;
			}
			if (l1 < this.activity.beginMillis) {
				updateCountdown(computeRemaining(l1, this.activity.beginMillis));
				return;
			}
			try {
				String str1 = this.activity.dateFormat
						.format(new Date(l1));
				// Today's date string is joined with the daily begin and end times and parsed to
				// millis. dateTimeFormat must accept a date and a time separated by a space.
				long l2 = this.activity.dateTimeFormat.parse(
						str1 + " " + this.activity.beginTimeOfDay).getTime();
				long l3 = this.activity.dateTimeFormat.parse(
						str1 + " " + this.activity.endTimeOfDay).getTime();
				if (l1 < l2) {
					updateCountdown(computeRemaining(l1, l2));
				} else if (l1 < l3) {
					showGameStarted();
				} else {
					String str2 = this.activity.dateFormat
							.format(new Date(l1 + this.activity.dayMillis));
					updateCountdown(computeRemaining(l1, this.activity.dateTimeFormat
							.parse(str2 + " " + this.activity.beginTimeOfDay).getTime()));
				}
			} catch (ParseException e) {
				e.printStackTrace();
				// A parse failure stops the timer and leaves the last display unchanged.
				this.activity.countdownTimer.cancel();
			}
			return;
		}
		// This empty case falls through to set canShake. Any unknown code returns at default.
		case 1001:
		}
		this.activity.canShake = true;
	}

	private void showGameOver() {
		this.activity.showGameOver();
	}

	/**
	 * Splits the remaining millis into day, hour, minute and second fields, each zero-padded when
	 * it has one digit. Example: 90061000 shows 01, 01, 01, 01.
	 */
	private void updateCountdown(long l) {
		// 天
		long l1 = l / 86400000L;
		// 时
		long l2 = l / 3600000L - l1 * 24L;
		// 分
		long l3 = l / 60000L - l1 * 24L * 60L - l2 * 60L;
		long l4 = l / 1000L - 24L * l1 * 60L * 60L - l2 * 60L * 60L
				- l3 * 60L;
		
		this.activity.dayTv.setText(Long.toString(l1).length() == 2 ? Long
				.toString(l1) : "0" + Long.toString(l1));
		this.activity.hourTv.setText(Long.toString(l2).length() == 2 ? Long
				.toString(l2) : "0" + Long.toString(l2));
		this.activity.minuteTv.setText(Long.toString(l3).length() == 2 ? Long
				.toString(l3) : "0" + Long.toString(l3));
		this.activity.secondTv
				.setText(Long.toString(l4).length() == 2 ? Long.toString(l4)
						: "0" + Long.toString(l4));
	} 

	private void showGameStarted() {
		this.activity.countdownTv.setText(R.string.shake_game_ing);
		this.activity.countdownLayout.setVisibility(View.GONE);
		this.activity.shakeEnabled = true;
	}

	/**
	 * Besides returning the difference, this shows the countdown layout and disables shaking, so
	 * every countdown path also turns the game off.
	 */
	private long computeRemaining(long l1, long l2) {
		this.activity.countdownTv
				.setText(R.string.activity_countdown);
		this.activity.countdownLayout.setVisibility(View.VISIBLE);
		this.activity.shakeEnabled = false;
		return l2 - l1;
	}
}
