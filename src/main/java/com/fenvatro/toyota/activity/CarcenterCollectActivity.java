/*
 * Shows the user's collected news in a pull-to-refresh list and lets them mark entries for
 * deletion in an edit mode. A long press calls enterEditMode, which turns off paging and pull
 * refresh, shows the delete bar and marks the pressed item. toggleItemSelection and
 * toggleSelectAll change the marks and the right button's background, using the adapter's page
 * counter. initActionBar sends every marked id in one delete request. initActionBarViews, or the
 * back key, leaves edit mode and clears all marks. A content observer on the favorites URI is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.fenvatro.toyota.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.NewsAdapter;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

public class CarcenterCollectActivity extends BaseActivity implements OnClickListener {


	PullToRefreshListView listView;

	RelativeLayout deleteLayout;
	RelativeLayout deleteOperationLayout;

	NewsAdapter adapter;

	ImageView deleteOperationImg;

	/**
	 * This is the list handed to the adapter; the methods here change its entries in place and
	 * then call notifyDataSetChanged.
	 */
	List<DetailNewsInfo> items = new ArrayList<DetailNewsInfo>();

	boolean inEditMode = false;

	int page = 1;

	int collectMode = 0;

	/**
	 * True while the right button offers "select all"; toggleSelectAll reads it to choose between
	 * marking every item and clearing every mark, then flips it.
	 */
	private boolean allSelected = true;

	boolean firstLoad = true;
	int pageSize = 1;
	boolean refreshing = true;

	/** 需要保留的列表项 */
	List<DetailNewsInfo> remainingItems;
	
	/**
	 * The Handler is built while the activity is constructed, so it binds to that thread's looper,
	 * and observer callbacks are posted there.
	 */
	private ContentObserver contentObserver = new CollectChangeObserver(this, new Handler()); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcenter_collect);
		initViews();
		initListeners();
		collectMode = PrefsUtils
				.getIntWithDefault("KEY_COLLECT", this, 0);
		// Passing true for descendants makes changes to any URI below FAVORITE_URI notify the
		// observer as well.
		getContentResolver().registerContentObserver(AppConstants.FAVORITE_URI, true, contentObserver);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(contentObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The automatic refresh runs only on the first resume; later resumes only update the label
		// below.
		if (firstLoad) {
			firstLoad = false;
			listView.doPullRefreshing(true, 0);
		}
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	void loadNews(final int p, final boolean initdata) {
		AppLogger.logDebug(pageName, "get news list");
		// Requests page p with a fixed size of 20, with both sent as strings; the callback
		// receives p and initdata to decide how to merge the results.
		dataManager.getCollectionList(String.valueOf(p), "20", app.getUserInfo().getId(),
				new CollectListCallback(this, initdata, p));
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.collectListView);
		listView.setOnRefreshListener(new CollectRefreshListener(this));

		adapter = new NewsAdapter(items, this);

		listView.setScrollLoadEnabled(true);

		listView.getRefreshableView().setAdapter(adapter);

		deleteOperationLayout = (RelativeLayout) findViewById(R.id.delete_operation_layout);
		deleteOperationImg = (ImageView) findViewById(R.id.delete_operation_img);
	}

	@Override
	protected void initListeners() {

		listView.getRefreshableView().setOnItemClickListener(new CollectItemClickListener(this));
		listView.getRefreshableView().setOnItemLongClickListener(new CollectItemLongClickListener(this));

		// This button deletes the marked items after a confirmation. The delete layout below leaves
		// edit mode without deleting.
		deleteOperationImg.setOnClickListener(new CollectDeleteClickListener(this));
		deleteOperationLayout.setOnClickListener(new CollectEditClickListener(this));
		super.homeButton.setOnClickListener(this);
		super.rightButton1.setOnClickListener(new CollectActionClickListener(this));
	}

	protected void initActionBar() {
		String ids = "";
		// This is rebuilt on every call, so it holds only the items left unmarked by this delete
		// request.
		remainingItems = new ArrayList<DetailNewsInfo>();
		for (int i = 0; i < items.size(); i++) {
			DetailNewsInfo detailNewsInfo = items.get(i);
			if (!detailNewsInfo.isDelete()) {
				remainingItems.add(items.get(i));
			} else {
				// Each marked id is prefixed with a bar, so ids 5 and 9 give "|5|9", and
				// substring(1) below sends "5|9".
				ids += "|" + detailNewsInfo.getId();
			}
		}
		// The test passes once any marked item adds a non-empty id; with no marks ids stays "" and
		// only the toast is shown.
		if (ids.length() > 1) {
			showProgress(R.string.progress_in_delcollect);
			dataManager.delListCollect(app.getUserInfo().getId(), ids.substring(1),
					new CollectRemoveCallback(this));
		} else {
			ToastCompat.makeToastWithResId(this, R.string.select_atleast_one, ToastCompat.SHORT_DURATION).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		}
	}

	/**
	 * 进入编辑模式，并选中长按的项
	 * 
	 * @param position
	 */
	void enterEditMode(int position) {
		super.rightButton1.setVisibility(View.VISIBLE);
		// Paging and pull refresh stay off until initActionBarViews turns them back on.
		listView.setScrollLoadEnabled(false);
		listView.setPullRefreshEnabled(false);

		inEditMode = true;

		// The counter is reset before the single pressed item is marked, so nextPage below counts
		// from a fresh start.
		adapter.resetPage();

		for (int i = 0; i < items.size(); i++) {
			DetailNewsInfo detailNewsInfo = items.get(i);
			detailNewsInfo.setEditMode(true);
			// Every item gets edit mode, but only the pressed position is marked; a position
			// outside the list marks nothing and leaves the button unchanged.
			if (position == i) {
				detailNewsInfo.setDelete(true);
				// A true result switches the button to "select nothing", so the next tap clears
				// every mark.
				if (adapter.nextPage()) {
					allSelected = false;
					super.rightButton1
							.setBackgroundResource(R.drawable.btn_select_nothing_bg);
				} else {
					allSelected = true;
					super.rightButton1
							.setBackgroundResource(R.drawable.btn_select_all_bg);
				}
			}
		}
		adapter.notifyDataSetChanged();

		deleteOperationLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 重置操作栏视图
	 */
	final void initActionBarViews() {
		inEditMode = false;

		listView.setScrollLoadEnabled(true);
		listView.setPullRefreshEnabled(true);

		super.rightButton1.setVisibility(View.GONE);
		deleteOperationLayout.setVisibility(View.GONE);

		// All marks are cleared, so a later edit session starts with nothing marked.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditMode(false);
			items.get(i).setDelete(false);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 切换某项的选中状态
	 * 
	 * @param position
	 */
	void toggleItemSelection(int position) {
		DetailNewsInfo item = items.get(position);
		item.setDelete(!item.isDelete());
		// Marking advances the counter and switches to "select nothing" only when nextPage returns
		// true. Unmarking always restores "select all" and steps the counter back.
		if (item.isDelete()) {
			if (adapter.nextPage()) {
				allSelected = false;
				super.rightButton1
						.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			}
		} else {
			allSelected = true;
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_all_bg);
			adapter.prevPage();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.carcenter_collect);
		setHomeIcon(R.drawable.btn_left_bg);
		super.rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
	}

	/**
	 * 全选/反选
	 */
	final void toggleSelectAll() {
		if (allSelected) {
			allSelected = false;
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setDelete(true);
			}
			// The counter jumps to its end to match all items being marked; the else branch resets
			// it to match none.
			adapter.toLastPage();
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_nothing_bg);
		} else {
			allSelected = true;
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setDelete(false);
			}
			adapter.resetPage();
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_all_bg);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 拦截物理键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, back only leaves edit mode and returns true, so the activity is not
		// finished.
		if (keyCode == KeyEvent.KEYCODE_BACK && inEditMode) {
			initActionBarViews();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
