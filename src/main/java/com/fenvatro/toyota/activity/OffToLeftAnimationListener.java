/*
 * Animation listener for the find-password pages. It keeps the activity's animating flag true
 * while an animation runs and, when it ends, hides the two pages that are not currentPage, so only
 * the current one stays visible.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.view.animation.Animation;

import com.fenvatro.toyota.utils.AppLogger;

class OffToLeftAnimationListener implements Animation.AnimationListener {

    final FindPasswordActivity activity;

    OffToLeftAnimationListener(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag stays true from start to end, so the activity can tell whether a page slide is
        // in progress.
        this.activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * currentPage is read at end time, so a change made while the animation ran decides which page
     * stays.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.animating = false;
        AppLogger.logInfo(AppLogger.appDirName, "showOffToLeftAnim end currentpage = " + this.activity.currentPage);

        // Hide every page except the current one.
        switch (this.activity.currentPage) {
            // A currentPage outside 1 to 3 matches no case and leaves every page's visibility
            // unchanged.
            case 1:
                this.activity.secondPage.setVisibility(View.GONE);
                this.activity.thirdPage.setVisibility(View.GONE);
                break;
            case 2:
                this.activity.firstPage.setVisibility(View.GONE);
                this.activity.thirdPage.setVisibility(View.GONE);
                break;
            case 3:
                this.activity.firstPage.setVisibility(View.GONE);
                this.activity.secondPage.setVisibility(View.GONE);
        }
    }
}
