/*
 * Opens the points history screen from a points prize row, using the adapter's activity to start
 * it.
 */
package com.fenvatro.toyota.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvatro.toyota.activity.ScoreInfoActivity;

class ScoreInfoClickListener implements View.OnClickListener {
    final AwardAdapter adapter;

    ScoreInfoClickListener(AwardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ScoreInfoActivity.class);
        adapter.activity.startActivity(intent);
    }
}
