/*
 * Fills the shake activity's winners list from one page of server results. convert passes the
 * response through, and onResult casts it to String for isSuccess. isSuccess ends the pull
 * animation, appends each item's C_TELEPHONE and NAME as a PrizeName, and tells the list whether
 * more pages remain. onError ends the animation and rolls back the page increment made by
 * ShakeRefreshListener.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.adapter.PrizeNameAdapter;
import com.fenvatro.toyota.entity.PrizeName;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShakePrizeListCallback extends ResultCallback.BaseCallback {
	final ActivityShakeActivity activity;

	ShakePrizeListCallback(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	public String passThrough(String data) {
		return data;
	}

	public void isSuccess(String data) {
		AppLogger.logInfo("ATT", "prize name data-->--" + data);
		// Page 1 means a pull-down, so old rows are dropped and the last-updated label is stamped;
		// later pages come from pull-up and are appended.
		if (activity.pageIndex == 1) {
			activity.prizeListView.onPullDownRefreshComplete();
			activity.prizeListView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
			activity.prizeNames.clear();
		}else{
			activity.prizeListView.onPullUpRefreshComplete();
		}
		// The adapter is built once around the activity's own prizeNames list, so rows added later
		// appear after notifyDataSetChanged.
		if (activity.prizeAdapter == null) {
			activity.prizeAdapter = new PrizeNameAdapter(activity, activity.prizeNames);
			activity.prizeListView.getRefreshableView().setAdapter(activity.prizeAdapter);
		}
		
		try {
			JSONObject dataObject = new JSONObject(data);
			// pageSize receives TotalPages, which the pull-up handler compares pageIndex against.
			activity.pageSize = dataObject.getInt("TotalPages");
			JSONArray itemsArray = dataObject.getJSONArray("Items");
			PrizeName prize=null;
			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject object = itemsArray.getJSONObject(i);
				String iTel = object.getString("C_TELEPHONE");
				String iName = object.getString("NAME");
				prize=new PrizeName();
				prize.setTel(iTel);
				prize.setGifi(iName);
				activity.prizeNames.add(prize);
			}
			// For example, pageIndex 2 of TotalPages 3 keeps pull-up enabled, while pageIndex 3 of
			// 3 turns it off.
			if (activity.pageIndex < activity.pageSize) {
				activity.prizeListView.setHasMoreData(true);
			}else{
				activity.prizeListView.setHasMoreData(false);
			}
			// The empty-list text is only ever hidden here, once at least one prize is held.
			if (activity.prizeNames.size() > 0) {
				activity.prizeNullTv.setVisibility(View.GONE);
			}
			((PrizeNameAdapter)activity.prizeListView.getRefreshableView().getAdapter()).notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errNo, String errMsg) {
		if (activity.pageIndex == 1) {
			activity.prizeListView.onPullDownRefreshComplete();
		}else{
			// Undoes the increment made before the failed pull-up, so the next pull asks for the
			// same page again.
			activity.pageIndex--;
			activity.prizeListView.onPullUpRefreshComplete();
		}
		activity.showToast(errMsg);
	}


	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	@Override
	public Object convert(String response) {
		return passThrough(response);
	}

}
