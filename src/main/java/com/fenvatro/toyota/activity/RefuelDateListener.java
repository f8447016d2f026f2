/*
 * Writes the date picked in the dialog into the activity's dateText, formatted as yyyy-MM-dd.
 */
package com.fenvatro.toyota.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvatro.toyota.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

class RefuelDateListener implements DatePickerDialog.OnDateSetListener {
	RefuelDateListener(ModifyRefuelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// The picker's month is zero-based, as Calendar expects, so it passes through unchanged;
		// e.g. 2 gives March.
		calendar.set(year, month, day);
		String dateString = DateUtils2.formatDate(
				new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
		this.activity.dateText.setText(dateString);
	}

	final ModifyRefuelActivity activity;
}
