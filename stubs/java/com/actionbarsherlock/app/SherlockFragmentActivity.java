// A stand-in for ActionBarSherlock's SherlockFragmentActivity: a support-v4 FragmentActivity
// with the stand-in ActionBar above its content (the base of the SlidingMenu activity).
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public class SherlockFragmentActivity extends FragmentActivity {

    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        getSupportActionBar().setContent(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getSupportActionBar().setContent(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getSupportActionBar().setContent(view, params);
    }
}
