/*
 * Lists the user's prize awards in a pull-to-refresh list and shows hints in a ViewFlipper about
 * missing mailing addresses and soon-expiring coupons. The list is refreshed in onCreate and again
 * in onResume. refreshHints rebuilds both hints from whatever the awards list holds when it runs.
 * When a child screen returns under request code 1001, the matching award's address is updated
 * locally, the list is redrawn, and the address is bound to the prize on the server through
 * bindCallback. Results for scores and records go to callback objects built with this activity.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.AwardAdapter;
import com.fenvatro.toyota.entity.Award;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

/**
 * 领奖记录的页面
 */
public class PrizeRecordActivity extends BaseActivity {

	PullToRefreshListView listView;

	TextView listEmptyTextView;

	ResultCallback<String> scoreCallback;
	ResultCallback<String> recordCallback;
	private ResultCallback<String> bindCallback;

	/**
	 * Shared with AwardAdapter; onActivityResult edits its entries in place and then calls
	 * notifyDataSetChanged on that adapter.
	 */
	List<Award> awards = new ArrayList<Award>();

	private ViewFlipper flipper;

	private TextView expireHintTextView;
	private TextView addressHintTextView;

	private String pendingPrizeId;
	private String pendingAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_record);
		initViews();
		initListeners();
		listView.doPullRefreshing(true, 0);
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		expireHintTextView = (TextView) findViewById(R.id.expiredate_hint_tv);
		addressHintTextView = (TextView) findViewById(R.id.address_hint_tv);

		listEmptyTextView = (TextView) findViewById(R.id.listview_tx);

		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_out));

		ListView listView1 = listView.getRefreshableView();

		// The adapter receives the PullToRefreshListView wrapper but is set on the inner ListView,
		// and onActivityResult fetches it back from that inner view.
		AwardAdapter awardAdapter = new AwardAdapter(this, awards, listView);
		listView1.setAdapter(awardAdapter);

		bindCallback = new BindAddressCallback(this);
		scoreCallback = new PrizeScoreCallback(this);
		recordCallback = new PrizeRecordListCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		listView.doPullRefreshing(true, 0);
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@SuppressWarnings("deprecation")
	final void refreshHints() {
		// Both hints are cleared first, so a hint disappears once no award still meets its
		// condition.
		addressHintTextView.setText("");
		expireHintTextView.setText("");

		// Calendar.MONTH is zero-based, hence the +1 to match the 1-based month parsed from the
		// mail time.
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		int nowMonth = calendar.get(Calendar.MONTH) + 1;
		int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

		for (Award item : awards) {
			switch (item.getAwardType()) {
			case 0:
				String mailTime = "";
				String address = item.getAddress();
				mailTime = item.getLastMailTime();

				// lastMailTime is split as "yyyy-MM-dd HH:mm:ss"; the day piece is split again on
				// a space to drop the time. Text in any other shape makes parseInt or the array
				// indexing throw.
				String[] tempArray = mailTime.split("-");
				int year = Integer.parseInt(tempArray[0]);
				int month = Integer.parseInt(tempArray[1]);
				int day = Integer.parseInt(tempArray[2].split(" ")[0]);

				Log.i("Time", "" + year + "\t" + month + "\t" + day);
				// This is true when the mail deadline is today or earlier, so the deadline day
				// itself already counts as expired.
				boolean isMailTimeExpired = isDateNotAfter(year, month, day,
						nowYear, nowMonth, nowDay);
				Log.i("Time", "" + isMailTimeExpired);

				// 地址没填写并且还没过邮寄时间
				if ((address == null || address.trim()
						.equalsIgnoreCase("null")) && !isMailTimeExpired) {
					addressHintTextView.setText("您的礼品还未填写邮寄地址,请尽快填写!");
				}
				break;
			case 1:
				String isConsumedStr = item.getIsConsumed();
				// A literal "null" is treated as not consumed. The coupon hint needs isConsumed
				// "0" and expiredtips "true" in any case.
				if (isConsumedStr.trim().equalsIgnoreCase("null")) {
					isConsumedStr = "0";
				}
				if (isConsumedStr.equals("0")
						&& item.getExpiredtips().equalsIgnoreCase("true")) {
					expireHintTextView.setText("您的优惠券快过期了,请尽快使用!");
				}
				break;
			default:
				break;
			}
		}

		// Stopping first clears any earlier automatic flipping before the new state is chosen.
		flipper.stopFlipping();
		flipper.setVisibility(View.VISIBLE);

		// With neither hint the flipper is hidden. With only the address hint it shows child 1.
		// With both hints it flips automatically. With only the expiry hint it shows child 0.
		if (addressHintTextView.getText().toString().trim().equals("")
				&& expireHintTextView.getText().toString().trim().equals("")) {
			flipper.setVisibility(View.GONE);
		} else {
			if (!addressHintTextView.getText().toString().trim().equals("")
					&& expireHintTextView.getText().toString().trim()
					.equals("")) {
				flipper.setDisplayedChild(1);
			} else if (!addressHintTextView.getText().toString().trim()
					.equals("")
					&& !expireHintTextView.getText().toString().trim()
					.equals("")) {
				flipper.startFlipping();
			} else {
				flipper.setDisplayedChild(0);
			}
		}

	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new PrizeRecordRefreshListener(this));
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.lottery_record);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			String addressId = data.getStringExtra("addressId");
			String prizeId = data.getStringExtra("prizeId");

			// Scans for the first award whose id equals prizeId. If none matches, no entry
			// changes, but the server update below is still sent.
			ListIterator<Award> iterator = awards.listIterator();
			while (iterator.hasNext()) {
				Award temp = iterator.next();
				String id = temp.getId();
				if (id != null && id.equals(prizeId)) {
					temp.setAddress(address);
					break;
				}
			}

			((AwardAdapter) listView.getRefreshableView().getAdapter()).notifyDataSetChanged();
			showProgress(R.string.set_address_prize);
			ToyotaService.create(this).updateAwardAddress(prizeId, addressId,
					bindCallback);

		}
	}

	/**
	 * Compares the two dates by year, then month, then day, and returns true when the first is the
	 * same as or earlier than the second. For example, (3,5,1) against (3,4,30) has m1 > m2, so it
	 * returns false.
	 */
	private boolean isDateNotAfter(int y1, int m1, int d1, int y2, int m2,
			int d2) {
		return !(y1 > y2
				|| ((y1 == y2) && (m1 > m2) || ((y1 == y2) && (m1 == m2) && (d1 > d2))));
	}
}
