/*
 * Lists activities in a pull-to-refresh list. initViews binds an adapter over activeInfos and sets
 * a refresh listener. onResume starts the first refresh only once. loadActivities requests one
 * page and hands the reply to ActivityListCallback, along with the page number and whether to show
 * loading.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.ActiveInfoAdapter;
import com.fenvatro.toyota.entity.ActiveInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的Activity
 */
public class ActivityTOYOTAActivity extends BaseActivity implements
		OnClickListener {
	PullToRefreshListView listView;
	ActiveInfoAdapter adapter;
	List<ActiveInfo> activeInfos = new ArrayList<ActiveInfo>();
	int currentPage = 1;
	boolean hasMore = true;
	int pageCount = 1;
	// 决定是否加载数据
	private boolean firstLoad = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcenter_collect);
		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // Only the first resume triggers a refresh, so returning from another screen keeps the
		 // loaded list; the updated-time label still refreshes on every resume.
		 if(firstLoad){
			 firstLoad = false;
			 listView.doPullRefreshing(true, 0);
			 }
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The home button closes this screen.
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		}
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.collectListView);
		listView.setOnRefreshListener(new TOYOTARefreshListener(this));
		adapter = new ActiveInfoAdapter(activeInfos, this);
		
		listView.setPullRefreshEnabled(true);
		// The adapter wraps the same activeInfos list object, so changes to that list show after
		// the adapter is notified.
		listView.getRefreshableView().setAdapter(adapter);
	}

	//加载活动列表数据
	void loadActivities(int page, boolean showLoading) {
		
		int pageIndex = page;
		// Page size is fixed at 20 items per request.
		int pageSize = 20;
		dataManager.getSysActivityList(pageIndex, pageSize, new ActivityListCallback(this, showLoading, page));
		
	}

	@Override
	protected void initListeners() {
		//设置点击事件监听
		listView.getRefreshableView()
				.setOnItemClickListener(new ActivityItemClickListener(this));
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.behindmenu_activity_activity);
		setHomeIcon(R.drawable.btn_left_bg);
	}

}
