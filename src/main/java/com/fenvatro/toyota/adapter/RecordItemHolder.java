/*
 * Caches four text views and the check box of a record row.
 */
package com.fenvatro.toyota.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class RecordItemHolder {
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    CheckBox checkBox;
}
