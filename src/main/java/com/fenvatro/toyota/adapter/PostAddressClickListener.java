/*
 * Opens the address entry screen for one award when the row's address text is tapped, passing the
 * award's id and the caller tag prizeRecordActivity. The screen is started for a result, so its
 * reply reaches the adapter's activity in onActivityResult with request code 1001.
 */
package com.fenvatro.toyota.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvatro.toyota.activity.PostAddressActivity;
import com.fenvatro.toyota.entity.Award;

class PostAddressClickListener implements View.OnClickListener {
    final AwardAdapter adapter;
    private final Award award;

    PostAddressClickListener(AwardAdapter adapter ,Award award) {
        this.adapter = adapter;
        this.award = award;
    }

    @Override
    public void onClick(View view) {
        Intent postAddressIntent = new Intent(adapter.activity, PostAddressActivity.class);
        postAddressIntent.putExtra("prizeId", award.getId());
        postAddressIntent.putExtra("startFrom", "prizeRecordActivity");
        adapter.activity.startActivityForResult(postAddressIntent,1001);
    }
}
