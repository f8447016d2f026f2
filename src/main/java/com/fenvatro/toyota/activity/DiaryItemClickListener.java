/*
 * Routes taps on the diary list: in delete mode a tap toggles the row's selection, otherwise the
 * row opens in ModifyDiaryActivity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.JsonUtil;

class DiaryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CarDiaryActivity activity;

	DiaryItemClickListener(CarDiaryActivity cardiaryactivity) {
		activity = cardiaryactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (activity.inDeleteMode)
			activity.toggleItemSelected(i);
		else {
			// The index is kept in pendingEditIndex, and the entry goes across as JSON with
			// maxRecords as the request code.
			activity.pendingEditIndex = i;
			String s = JsonUtil.toJson(activity.diaries.get(i));
			activity.navigateForResultWithTitle(ModifyDiaryActivity.class,
					activity.maxRecords, R.string.carcenter_diary, s);
		}
	}
}
