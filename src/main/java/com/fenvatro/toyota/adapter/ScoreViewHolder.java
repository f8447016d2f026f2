/*
 * Caches the title, number and time views of a points row.
 */
package com.fenvatro.toyota.adapter;

import android.widget.TextView;

class ScoreViewHolder {
	TextView titleView;
	TextView numberView;
	TextView timeView;
}
