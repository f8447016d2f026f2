package com.fenvatro.toyota.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Plain field bag; package-private fields are filled by adapters in this package.
 */
class RecordItemHolder {
    TextView titleText;
    TextView postText;
    TextView statusText;
    TextView useDetailText;
    CheckBox checkBox;
}
