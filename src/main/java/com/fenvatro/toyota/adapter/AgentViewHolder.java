/*
 * Holds the views of one 4S shop row so that getView and the row click listener can reach them
 * without repeated findViewById calls.
 */
package com.fenvatro.toyota.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 4S店列表子列表视图持有者
 */
class AgentViewHolder {

	TextView nameView;
	TextView serverTelView;
	TextView assistTelView;
	TextView addressView;
	TextView distanceView;
	RelativeLayout operationLayout;
	LinearLayout totalLayout;
	ImageView serverTelButton;
	ImageView assistTelButton;
	ImageView mapButton;
	ImageView orderButton;
}
