/*
 * Fills the unpack activity's winners list from one page of server results. convert passes the
 * response text through, and onResult casts it back to String for isSuccess. isSuccess rebuilds or
 * extends prizeNames from the Items array and sets whether more pages remain. onError ends the
 * pull animation and, after a pull-up, undoes the page increment made by UnpackRefreshListener.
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

class UnpackPrizeListCallback extends ResultCallback.BaseCallback {
	final ActivityShakeUnpack activity;

	UnpackPrizeListCallback(ActivityShakeUnpack activity) {
		this.activity = activity;
	}

	public String passThrough(String data) {
		return data;
	}

	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	public void isSuccess(String data) {
		AppLogger.logInfo("ATT", "prize name data-->--" + data);
		// pageIndex 1 comes from a pull-down, so the list is emptied and the last-updated label is
		// stamped; any other page is appended after a pull-up.
		if (activity.pageIndex == 1) {
			activity.prizeListView.onPullDownRefreshComplete();
			activity.prizeListView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
			activity.prizeNames.clear();
		}else{
			activity.prizeListView.onPullUpRefreshComplete();
		}
		// The adapter is created once around the activity's own prizeNames list, so rows added
		// later show after notifyDataSetChanged.
		if (activity.prizeAdapter == null) {
			activity.prizeAdapter = new PrizeNameAdapter(activity, activity.prizeNames);
			activity.prizeListView.getRefreshableView().setAdapter(activity.prizeAdapter);
		}
		
		try {
			JSONObject dataObject = new JSONObject(data);
			// pageSize takes TotalPages, and the refresh listener stops requesting once pageIndex
			// passes it.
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
			// For example, pageIndex 1 of TotalPages 2 leaves pull-up enabled, while page 2 of 2
			// disables it.
			if (activity.pageIndex < activity.pageSize) {
				activity.prizeListView.setHasMoreData(true);
			}else{
				activity.prizeListView.setHasMoreData(false);
			}
			// If nothing has been loaded, the empty-list text is shown.
			if (activity.prizeNames.size() > 0) {
				// Both branches refresh the adapter, so the rows cleared by a page-1 reload
				// disappear even when the new page is empty.
				activity.prizeNullTv.setVisibility(View.GONE);
				((PrizeNameAdapter)activity.prizeListView.getRefreshableView().getAdapter()).notifyDataSetChanged();
			} else {
				activity.prizeNullTv.setVisibility(View.VISIBLE);
				activity.prizeAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errNo, String errMsg) {
		if (activity.pageIndex == 1) {
			activity.prizeListView.onPullDownRefreshComplete();
		}else{
			// Rolls back the failed page so the next pull-up requests it again.
			activity.pageIndex--;
			activity.prizeListView.onPullUpRefreshComplete();
		}
		activity.showToast(errMsg);
	}


	@Override
	public Object convert(String response) {
		return passThrough(response);
	}

}
