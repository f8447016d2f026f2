/*
 * Shows a full-screen promotion for the shake activity, built on plain Activity rather than
 * BaseActivity. The dayBegin, dayOver and activityId extras from the launching intent are kept
 * and, when the image is tapped, passed on unchanged to ActivityShakeActivity before this screen
 * finishes. The close button only finishes.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.AppLogger;

/**
 * 摇一摇促销活动
 * */
public class PromoteActivity extends Activity implements View.OnClickListener {

    private ImageView promoteImage;
    private ImageButton closeButton;
	private String dayBegin;
	private String dayOver;
	private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);

        // Listeners are attached before the extras are read. This is harmless because a click
        // cannot arrive until onCreate has returned.
        initViews();
        initListeners();
        Intent intent = getIntent();
        dayBegin = intent.getStringExtra("dayBegin");
        dayOver = intent.getStringExtra("dayOver");
        activityId = intent.getStringExtra("activityId");
        // Logs both dates under the tag "ATT".
        AppLogger.logInfo("ATT","摇一摇活动 dayBegin："+dayBegin+" ,dayOver"+dayOver);
    }

    protected void initViews() {
        promoteImage = (ImageView) findViewById(R.id.imgView_promote);
        closeButton = (ImageButton) findViewById(R.id.imgBtn_close);
    }

    protected void initListeners() {
        closeButton.setOnClickListener(this);
        promoteImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgView_promote:
                Intent intent = new Intent(PromoteActivity.this, ActivityShakeActivity.class);
				intent.putExtra("dayBegin", dayBegin);
				intent.putExtra("dayOver", dayOver);
				intent.putExtra("activityId",activityId);
                startActivity(intent);
                // Finishing after the launch removes this screen from the back stack, so going
                // back from the shake screen skips it.
                finish();
                break;
            case R.id.imgBtn_close:
                finish();
                break;
            default:
                break;
        }
    }
}
