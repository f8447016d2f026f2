/*
 * Toggles a prize row's detail panel open or closed when its expand image is tapped, and plays an
 * expand or collapse animation on the image. It reads the row position from the image's tag, and
 * the activity, awards and list view from the adapter that created it.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatro.toyota.R;

class ExpandClickListener implements View.OnClickListener {
    final AwardAdapter adapter;
    private final LinearLayout detailLayout;
    private final ImageView expandImage;

    ExpandClickListener(AwardAdapter adapter, LinearLayout detailLayout, ImageView expandImage) {
        this.adapter = adapter;
        this.detailLayout = detailLayout;
        this.expandImage = expandImage;
    }


    @Override
    public void onClick(View view) {
        if (detailLayout.getVisibility() == View.GONE) {
            // The tag must hold an Integer position. Opening the last row selects it so the list
            // moves to show it; for example, with five awards the row tagged 4 is selected.
            if ((int) expandImage.getTag() == adapter.awards.size()-1) {
                adapter.listView.getRefreshableView().setSelection(adapter.awards.size()-1);
            }
            final Animation expand = AnimationUtils.loadAnimation(adapter.activity, R.anim.prize_expand);
            // Fill-after keeps the image in the animation's end state when it finishes instead of
            // snapping back.
            expand.setFillAfter(true);
            expandImage.startAnimation(expand);
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            final Animation inpand = AnimationUtils.loadAnimation(adapter.activity, R.anim.prize_inpand);
            inpand.setFillAfter(true);
            expandImage.startAnimation(inpand);
            detailLayout.setVisibility(View.GONE);
        }
    }
}
