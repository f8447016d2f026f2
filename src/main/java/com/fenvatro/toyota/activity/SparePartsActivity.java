/*
 * Lists spare parts in a pull-to-refresh list that also loads on scroll, 20 per page. onCreate
 * sets up the views and listeners, requests page 1 with clearing enabled, and records two app
 * events. Each request carries its page number and clear flag in a SparePartsListCallback.
 * refreshView switches between the list and an empty layout depending on whether spareParts holds
 * anything. The right action-bar button gets its own click listener.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.SparePartsAdapter;
import com.fenvatro.toyota.entity.SparePartsInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SparePartsActivity extends BaseActivity {
	PullToRefreshListView listView;
	SparePartsAdapter adapter;
	Button completeButton;
	LinearLayout emptyLayout;
	/**
	 * initViews replaces this list with a new one and passes that one to the adapter.
	 */
	List<SparePartsInfo> spareParts = new ArrayList<SparePartsInfo>();
	int currentPage = 1;
	int pageCount = 1;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spareparts);
		initViews();
		initListeners();
		loadPage(1, true);
		app.addPushMessage("查看备件");
		app.countModelApp("BJJL");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The last-updated label is recomputed from refreshKey on every resume, so it stays
		// current after returning to the screen.
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	// shows the list when there are parts, otherwise the empty layout
	final void refreshView() {
		// A null list and an empty list are both shown as the empty layout.
		if (spareParts != null && spareParts.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	void loadPage(int page, boolean clear) {
		// The page size is fixed at 20. The page number and clear flag go with the callback, so
		// the response handler knows whether to replace the list or append to it.
		dataManager.getSpareParts(page, 20, new SparePartsListCallback(this, clear,
				page));
	}

	@Override
	protected void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.spareparts_nocarid_layout);
		listView = (PullToRefreshListView) findViewById(R.id.spare_query_listview);
		listView.setOnRefreshListener(new SparePartsRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new SparePartsItemClickListener(this));
		completeButton = (Button) findViewById(R.id.spareparts_btn_complete);
		spareParts = new ArrayList<SparePartsInfo>();
		adapter = new SparePartsAdapter(this, spareParts);
		listView.getRefreshableView().setAdapter(adapter);
		// Enables scroll loading in addition to the pull refresh set up above.
		listView.setScrollLoadEnabled(true);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.spare_activty);
		setHomeIcon(R.drawable.btn_left_bg);
		rightButton1.setVisibility(View.VISIBLE);
		rightButton1
				.setBackgroundResource(R.drawable.btn_fake_and_real_bg);
	}

	@Override
	protected void initListeners() {
		rightButton1.setOnClickListener(new SparePartsDetailClickListener(this));

	}

}
