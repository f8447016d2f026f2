/*
 * Long-press handler that puts the collected-news screen into edit mode, starting from the pressed
 * row.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CarcenterCollectActivity activity;

    CollectItemLongClickListener(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.enterEditMode(position);
        // Returning true consumes the long press, so the list does not also deliver a normal click
        // for it.
        return true;
    }
}
