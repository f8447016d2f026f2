package com.fenvatro.toyota.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvatro.toyota.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

class CarRefuelDateSetListener implements DatePickerDialog.OnDateSetListener {
    final CarRefuelActivity activity;

    CarRefuelDateSetListener(CarRefuelActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the date chosen in a picker dialog, formats it as year-month-day text and writes it
     * into the refuel activity's date field.
     */
    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based like Calendar's, so it passes straight through; only
        // the date fields are set, and the time part is dropped by the format.
        calendar.set(year, month, dayOfMonth);
        Date date = new Date(calendar.getTimeInMillis());
        String qDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
        this.activity.dateEdit.setText(qDate);
    }
}
