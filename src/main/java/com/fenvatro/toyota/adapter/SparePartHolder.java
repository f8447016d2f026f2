/*
 * Caches the name text and the picture view of a spare part row.
 */
package com.fenvatro.toyota.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SparePartHolder{
    TextView nameView;
    ImageView imageView;
}
