/*
 * Shows time records in a pull-to-refresh expandable list whose groups come from the server
 * response. onCreate builds the adapter over the shared headers and groups lists, creates the
 * result callback, and triggers a pull refresh. parseRecords fills those same lists from a JSON
 * page, and the adapter reads them. The home button finishes the activity through onClick.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.TimeRecordAdapter;
import com.fenvatro.toyota.entity.TimeRecordInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshExpandableListView;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TimeRecordActivity extends BaseActivity implements
		View.OnClickListener {
	PullToRefreshExpandableListView listView;
	TimeRecordAdapter adapter;
	private List<TimeRecordInfo> headers;
	List<List<TimeRecordInfo>> groups;
	ResultCallback.BaseCallback<TimeRecordInfo> callback;
	/**
	 * -1 means no group is selected.
	 */
	int selectedGroup = -1;
	/**
	 * Decides in parseRecords whether existing groups are cleared before new ones are added.
	 */
	boolean refreshing = true;
	String dateFormat = "yyyy-mm-dd";
	int pageNo = 1;
	int pageSize = 15;
	int totalPages = 0;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timerecord);
		initViews();
		initListeners();
		initCallback();
		loadRecords();
	}

	@Override
	protected void onResume() {
		super.onResume();
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	private void initCallback() {
		callback = new TimeRecordCallback(this);
	}

	// the first record of each group becomes the group header, the rest its children
	protected void parseRecords(String json) {
		int size = 0;

		if (json != null) {
			try {
				JSONObject jsonobject = (JSONObject) new JSONTokener(json)
						.nextValue();
				// A missing or non-numeric TotalPages throws before any list is touched. The empty
				// catch then leaves headers and groups as they were.
				totalPages = Integer.valueOf(jsonobject.getString("TotalPages"));
				JSONArray array = jsonobject.getJSONArray("Items");
				// A refresh drops the earlier data first. Otherwise, the new groups are appended
				// after the existing ones.
				if (refreshing) {
					headers.clear();
					groups.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					String items = object.getString("Items");
					List<TimeRecordInfo> temp = JsonUtil.fromJsonList(
							new TimeRecordTypeToken(this).getType(), items);
					// An entry whose Items holds 3 records adds record 0 to headers, a 2-element
					// child list to groups, and 3 to size. Empty entries add nothing, so headers
					// and groups stay the same length.
					if (temp != null && temp.size() > 0) {
						size += temp.size();
						headers.add(temp.get(0));
						temp.remove(0);
						groups.add(temp);
					}
				}
				// Stores the number of records parsed from this response only, headers included,
				// and runs only if the whole response parsed.
				PrefsUtils.putInt("KEY_TIMERECORD_INFO",
						size, this);
			} catch (Exception e) {
			}
		}
	}

	private void loadRecords() {
		// Loading goes through the pull-refresh path, so the refresh listener is what requests the
		// data.
		listView.doPullRefreshing(true, 0L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshExpandableListView) findViewById(R.id.expandlist_timerecord);
		listView.setScrollLoadEnabled(true);
		// Both pull-up and scroll loading are enabled, on top of the pull-down refresh.
		listView.setPullLoadEnabled(true);
		groups = new ArrayList<List<TimeRecordInfo>>();
		headers = new ArrayList<TimeRecordInfo>();
		// The adapter receives the same list objects that parseRecords clears and fills.
		adapter = new TimeRecordAdapter(this, groups, headers);
		listView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new TimeRecordRefreshListener(this));
		listView.getRefreshableView()
				.setOnGroupClickListener(new TimeRecordGroupClickListener(this));
		listView.getRefreshableView()
				.setOnChildClickListener(new TimeRecordChildClickListener(this));
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.carcenter_timerecorde);
		setHomeIcon(R.drawable.btn_left_bg);
	}
}
