/*
 * Caches the four text views of one violation row so IllegalQueryAdapter can reuse them.
 */
package com.fenvatro.toyota.adapter;

import android.widget.TextView;

class IllegalQueryHolder {
	TextView timeView;
	TextView placeView;
	TextView actionView;
	TextView infoView;
}
