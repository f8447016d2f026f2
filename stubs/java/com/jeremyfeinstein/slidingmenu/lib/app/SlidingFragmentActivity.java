// A stand-in for the SlidingMenu library's SlidingFragmentActivity (its ActionBarSherlock
// variant): a support-v4 FragmentActivity with the bar on top and a SlidingMenu below it.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean installed;

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    /** The sliding menu goes below the bar once; content and menu then go into it. */
    private SlidingMenu install() {
        if (!installed) {
            installed = true;
            super.setContentView(getSlidingMenu());
        }
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        SlidingMenu menu = install();
        menu.setContent(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    @Override
    public void setContentView(View view) {
        install().setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        install().setContent(view);
    }

    public void setBehindContentView(int layoutResID) {
        SlidingMenu menu = install();
        menu.setBehind(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    /** Toggles between the menu and the content. */
    public void g_() {
        getSlidingMenu().toggle();
    }

    /** Back closes the menu while it shows. */
    @Override
    public void onBackPressed() {
        if (getSlidingMenu().j()) {
            getSlidingMenu().toggle();
        } else {
            super.onBackPressed();
        }
    }
}
