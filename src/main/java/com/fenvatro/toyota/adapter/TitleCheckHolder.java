/*
 * Holds the title, subtitle and checkbox views of one list row.
 */
package com.fenvatro.toyota.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class TitleCheckHolder {
	TextView titleView;
	TextView subtitleView;
	CheckBox checkBox;
}
