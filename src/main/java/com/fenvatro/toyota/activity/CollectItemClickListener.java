/*
 * Handles taps on collected-news rows: in edit mode a tap toggles that row's selection, otherwise
 * the tapped item is cast to DetailNewsInfo and sent under the extra key extr_news to
 * NewsDetailActivity.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.DetailNewsInfo;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CarcenterCollectActivity activity;

    CollectItemClickListener(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Edit mode is checked first, so no detail screen opens while items are being selected.
        if (this.activity.inEditMode) {
            this.activity.toggleItemSelection(position);
            return;
        }
        Intent intent = new Intent(this.activity.getBaseContext(), NewsDetailActivity.class);
        intent.putExtra("extr_news", (DetailNewsInfo) this.activity.items.get(position));
        this.activity.startActivity(intent);
    }
}
