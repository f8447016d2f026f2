/*
 * Writes the date picked in a dialog into the accident time field as yyyy-MM-dd text.
 */
package com.fenvatro.toyota.activity;

import android.widget.DatePicker;

import com.fenvatro.toyota.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

class ModifyAccidentDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final ModifyAccidentActivity activity;

    ModifyAccidentDateSetListener(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar's month, so it passes unchanged; the time of day
        // keeps its current value, but the pattern drops it.
        calendar.set(year, monthOfYear, dayOfMonth);
        String time = DateUtils2.formatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        activity.accidentTimeView.setText(time);        
    }
    
}
