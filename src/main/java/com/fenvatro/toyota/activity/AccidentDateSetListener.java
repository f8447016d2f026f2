/*
 * Writes the date picked in a DatePickerDialog into the activity's timeText as a yyyy-MM-dd
 * string.
 */
package com.fenvatro.toyota.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvatro.toyota.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

class AccidentDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CarAccidentActivity activity;

	AccidentDateSetListener(CarAccidentActivity caraccidentactivity) {
		activity = caraccidentactivity;
	}

	public void onDateSet(DatePicker datepicker, int i, int j, int k) {
		Calendar calendar = Calendar.getInstance();
		// The picker's month is zero-based, as Calendar.set expects, so j=0 becomes month 01 with
		// no adjustment. The current time of day is kept, but the format drops it.
		calendar.set(i, j, k);
		String s = DateUtils2.formatDate(
				new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
		activity.timeText.setText(s);
	}
}
