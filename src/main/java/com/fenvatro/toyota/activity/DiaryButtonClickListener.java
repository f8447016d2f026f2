/*
 * Click listener that asks CarDiaryActivity to delete the selected diary entries.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class DiaryButtonClickListener implements android.view.View.OnClickListener {
	final CarDiaryActivity activity;

	DiaryButtonClickListener(CarDiaryActivity cardiaryactivity) {
		activity = cardiaryactivity;
	}

	public void onClick(View view) {
		activity.deleteSelected();
	}
}
