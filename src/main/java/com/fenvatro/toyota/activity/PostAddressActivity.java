/*
 * Shows the user's postal addresses in a pull-to-refresh list backed by addressList, and pulls the
 * list again each time the screen resumes. onCreate reads prizeId and startFrom from the launching
 * intent before initViews runs, because the adapter is built with startFrom. Refresh, long press,
 * item tap, the title's right text and the two network callbacks are each handled by a separate
 * helper object that is constructed with this activity.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.PostAddressAdapter;
import com.fenvatro.toyota.entity.PostAddress;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * POST地址列表 Activity
 *
 */
public class PostAddressActivity extends BaseActivity {

	/**
	 * This is the list instance handed to PostAddressAdapter in initViews, and it is never
	 * reassigned in this class.
	 */
	List<PostAddress> addressList = new ArrayList<PostAddress>();

	PullToRefreshListView addressListView;

	TextView emptyAddressTv;

	ResultCallback<String> getPostAddressCallback;

	ResultCallback<String> deleteAddressCallback;

	/**
	 * prizeId and startFrom are null when the launching intent lacks those extras, and
	 * selectedIndex is not assigned in this class.
	 */
	String prizeId;
	String startFrom;
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_address);

		Intent intent = getIntent();
		prizeId = intent.getStringExtra("prizeId");
		startFrom = intent.getStringExtra("startFrom");

		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// onResume also follows onCreate, so this refresh runs on first launch and again every
		// time the screen comes back to the foreground.
		addressListView.doPullRefreshing(true, 0);
		addressListView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@Override
	protected void initViews() {

		emptyAddressTv = (TextView) findViewById(R.id.empty_address_tv);
		addressListView = (PullToRefreshListView) findViewById(R.id.address_list_view);

		getPostAddressCallback = new PostAddressListCallback(this);
		deleteAddressCallback = new PostAddressDeleteCallback(this);

		PostAddressAdapter adapter = new PostAddressAdapter(this, addressList,
				startFrom);
		ListView listView = addressListView.getRefreshableView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void initListeners() {

		addressListView
				.setOnRefreshListener(new PostAddressRefreshListener(this));

		// Long press and tap are set on the inner ListView from getRefreshableView(), the same view the adapter was
		// set on.
		addressListView.getRefreshableView().setOnItemLongClickListener(
				new DeleteLongClickListener(this));

		// rightTextView comes from BaseActivity, and setRightText in initTitle gives it the add
		// label.
		rightTextView.setOnClickListener(new AddAddressClickListener(this));

		addressListView.getRefreshableView().setOnItemClickListener(
				new AddressItemClickListener(this));
	}

	@Override
	protected void initTitle() {

		setTitle(R.string.my_post_address);
		setRightText(R.string.add);
	}

}
