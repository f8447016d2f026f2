/*
 * Screen that lists the utility tools as icon rows. onCreate binds the rows and registers this
 * activity as their listener. It then shows a progress indicator and requests the tools count for
 * the saved longitude and latitude, with UsefulToolsCallback handling the reply. Each time the
 * screen returns, onResume refreshes the accident row's subtitle from a saved count. Row taps
 * navigate to the matching tool screen, and the home button finishes the activity.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback.BaseCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

/**
 * 实用工具类
 *
 */
public class UsefulToolsActivity extends BaseActivity implements View.OnClickListener, MyCustomIconLayout.IconLayoutListener {

    // 经纪人查询
    MyCustomIconLayout agentQueryLayout;

    // 违章查询
    MyCustomIconLayout illegalQueryLayout;

    // 配件查询
    MyCustomIconLayout sparePartsLayout;

    // 事故
    MyCustomIconLayout customAccidentLayout;

    BaseCallback<String> loadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usefultools);
        initViews();
        // initListeners must run after initViews, because it dereferences the layouts that
        // initViews assigns.
        initListeners();
        loadCallback = new UsefulToolsCallback(this);
        showProgress(R.string.loading);
        // Latitude falls back to an empty string when it is unset, while longitude is read with
        // plain getString and no explicit default.
        ToyotaService.create(this).getToolsCount(PrefsUtils.getString("KEY_LONGITUDE", this),
                PrefsUtils.getStringWithDefault("KEY_LATITUDE", this, ""), loadCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read in onResume rather than onCreate so that a count changed elsewhere shows up
        // when the user comes back. A count of 0 shows "0条"; a count such as 3 is formatted
        // through news_unit.
        int count = PrefsUtils.getIntWithDefault("KEY_ACCIDENT_INFO", this, 0);
        customAccidentLayout.setSubtitle(count == 0 ? "0条" : getString(R.string.news_unit, count));
    }

    @Override
    protected void initViews() {
        agentQueryLayout = (MyCustomIconLayout) findViewById(R.id.icon_agent_query);
        illegalQueryLayout = (MyCustomIconLayout) findViewById(R.id.icon_illegal_query);
        sparePartsLayout = (MyCustomIconLayout) findViewById(R.id.icon_spareparts_query);
        customAccidentLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_accident);
    }

    @Override
    protected void initListeners() {
        agentQueryLayout.setListener(this);
        illegalQueryLayout.setListener(this);
        sparePartsLayout.setListener(this);
        // The home button shares this listener, and onClick handles it by its id.
        homeButton.setOnClickListener(this);
        customAccidentLayout.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_actionbar_homeButton:
                finish();
                break;
        }
    }

    @Override
    public void OnLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.icon_agent_query:
                navigateTo(AgentManageActivity.class, false);
                break;
            case R.id.icon_illegal_query:
                // The saved KEY_ISREAL flag chooses between the full illegal-query screen and the
                // anonymous one.
                if (PrefsUtils.getBoolean("KEY_ISREAL", this)) {
                    navigateTo(IllegalQueryActivity.class, false);
                } else {
                    navigateTo(AnonymousIllegalQueryActivity.class, false);
                }
                break;
            case R.id.icon_spareparts_query:
                navigateTo(SparePartsActivity.class, false);
                break;
            case R.id.icon_custom_accident:
                navigateTo(CarAccidentActivity.class, false);
                break;
        }
    }

    /**
     * Taps on the left and right images are received but not acted on.
     */
    @Override
    public void OnLeftImgClick(View view) {

    }

    @Override
    public void OnRightImgClick(View view) {

    }

    @Override
    protected void initTitle() {
        setTitle(R.string.usefultools_activity);
    }

}
