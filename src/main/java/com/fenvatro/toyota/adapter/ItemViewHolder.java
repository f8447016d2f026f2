/*
 * Caches a list row's icon, two text views and check box.
 */
package com.fenvatro.toyota.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView icon;
	TextView title;
	TextView subtitle;
	CheckBox checkBox;
}
