// A stand-in for ActionBarSherlock's SherlockActivity: an Activity with the stand-in ActionBar
// above its content.
package com.actionbarsherlock.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SherlockActivity extends Activity {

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
