/*
 * Click handler that routes the user from the violation screen: without the KEY_ISREAL preference
 * flag it opens login, otherwise it opens user info when the region text contains 地区 and car info
 * when it does not.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.utils.PrefsUtils;

class IllegalQueryLoginClickListener implements View.OnClickListener {
    final IllegalQueryActivity activity;
    /**
     * Fixed at construction; each click picks its destination from this text.
     */
    private final String region;

    IllegalQueryLoginClickListener(IllegalQueryActivity illegalQueryActivity, String region) {
        this.activity = illegalQueryActivity;
        this.region = region;
    }

    @Override
    public void onClick(View view) {
        if (PrefsUtils.getBoolean("KEY_ISREAL",
                this.activity)) {
            if (region.indexOf("地区") >= 0) {
                this.activity.navigateTo(UserInfoActivity.class, false);

            } else {
                this.activity.navigateTo(CarInfoActivity.class,
                        false);
            }
        } else {
            this.activity.navigateTo(LoginActivity.class,
                    false);
        }
    }
}
