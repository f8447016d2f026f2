/*
 * On a successful reply, moves the find-password flow from its first page to the second: it marks
 * the slide finished, sets currentPage to 2 and starts the outgoing and incoming page animations
 * together. An error only hides the progress and shows the message, so the first page stays.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.net.ResultCallback;

class FindPasswordSlideCallback extends ResultCallback.ObjectCallback {
    final FindPasswordActivity activity;

    FindPasswordSlideCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        this.activity.dismissProgress();
        this.activity.slideFinished = true;
        // currentPage must be 2 before the animations start, because the animation listeners read
        // it when an animation ends to choose which page stays.
        this.activity.currentPage = 2;
        this.activity.firstPage.clearAnimation();
        this.activity.firstPage.setAnimation(this.activity.firstPageAnimation);
        this.activity.secondPage.clearAnimation();
        // The second page is made visible before its animation so it can be seen sliding in.
        this.activity.secondPage.setVisibility(View.VISIBLE);
        this.activity.secondPage.setAnimation(this.activity.secondPageAnimation);
        this.activity.firstPageAnimation.start();
        this.activity.secondPageAnimation.start();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        this.activity.showToast(message);
    }
}
