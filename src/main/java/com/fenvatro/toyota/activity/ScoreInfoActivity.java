/*
 * Lists the user's score log in a pull-to-refresh list with a fixed header, and opens the score
 * instruction page from the right action-bar button. The first onResume triggers a refresh, and
 * both the refresh listener and the static requestScores entry call loadScores, which asks
 * dataManager for one 20-entry page and hands the page number and scroll flag to
 * ScoreLoadCallback. ScoreAdapter is built over the scores list field.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.ScoreAdapter;
import com.fenvatro.toyota.entity.ScoreInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分管理页面
 * 
 */
public class ScoreInfoActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    ScoreAdapter scoreAdapter;
    TextView scoreInfoText;
    private View headerView;
    List<ScoreInfo> scores = new ArrayList<ScoreInfo>();

    int currentPage = 1;
    boolean hasMore = true;
    int nextPage = 1;

    /**
     * Ensures that only the first resume triggers a refresh, so returning from the instruction
     * page does not reload the list.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score_info);
        initActionBarViews();
        initViews();
        initListeners();
    }

    protected void initActionBarViews() {
        rightButton1.setVisibility(View.VISIBLE);
        rightButton1.setBackgroundResource(R.drawable.btn_score_instruction);
    }

    /**
     * Created when the field is initialised, with this activity; initActionBar uses it to request
     * the current user's total score.
     */
    ResultCallback.BaseCallback<String> refreshCallback = new ScoreInfoCallback(this);

    public void initActionBar() {
        dataManager.getScoreByUserId(app.getUserInfo().getId(), refreshCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstLoad) {
            firstLoad = false;
            listView.doPullRefreshing(true, 0);
        }

        // This runs on every resume, keeping the "last updated" label current from the stored
        // refresh time.
        listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_actionbar_homeButton:
                finish();
                break;
            case R.id.main_actionbar_btn_right1:
                openInstructionPage();
                break;
            default:
                break;
        }
    }

    private void openInstructionPage() {
        navigateTo(ScoreInstructionActivity.class, false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) this.findViewById(R.id.scoreListView);

        listView.setOnRefreshListener(new ScoreRefreshListener(this));
        headerView = LayoutInflater.from(this).inflate(R.layout.score_info_title_layout, null);

        // Looked up in the activity layout, not in headerView; the text is the label plus the
        // app's score number as read at creation time.
        scoreInfoText = (TextView) this.findViewById(R.id.score_info);
        // 我的积分: 积分
        scoreInfoText.setText(getString(R.string.scoreInfo) + app.getScoreNumber());

        scoreAdapter = new ScoreAdapter(scores, this);

        listView.setScrollLoadEnabled(true);
        // The header is added before setAdapter, the order older ListView versions require;
        // passing false makes the header row not selectable.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        listView.getRefreshableView().setAdapter(scoreAdapter);
    }

    // 包内入口，调用私有的加载方法
    static void requestScores(ScoreInfoActivity activity, int pn, boolean scroll2bottom) {
        // A package-level static entry, so helpers outside this class can request a page without a
        // direct reference to the instance method.
        activity.loadScores(pn, scroll2bottom);
    }

    // 加载积分接口
    void loadScores(int pn, boolean scroll2bottom) {
        UserInfo uif = app.getUserInfo();

        // Requests page pn at 20 entries per page for the current user, with an empty fourth
        // argument; the callback keeps pn and scroll2bottom so it can place the results.
        dataManager.getScoreLogList(pn, 20, uif.getId(), "",
                new ScoreLoadCallback(this, scroll2bottom, pn));
    }

    @Override
    protected void initListeners() {
        homeButton.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        this.setTitle(R.string.myscoreinfo);
        this.setHomeIcon(R.drawable.btn_left_bg);
    }
}
