/*
 * Caches a row's views, including its container and footer, so repeated view lookups are avoided.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
    ImageView icon;
    TextView titleView;
    TextView subtitleView;
    View container;
    CheckBox checkBox;
    View footer;
}
