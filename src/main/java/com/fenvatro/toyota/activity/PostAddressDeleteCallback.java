/*
 * convert passes the raw reply through as a String. On success the row is dropped from the shared
 * addressList, the adapter redraws, and the empty-list label is shown when no rows are left and
 * hidden otherwise.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;
import android.view.View;

import com.fenvatro.toyota.adapter.PostAddressAdapter;
import com.fenvatro.toyota.net.ResultCallback;

/**
 * Handles the delete reply. Any successful reply removes the row whose index ConfirmDeleteListener
 * stored in selectedIndex before the request was sent.
 */
class PostAddressDeleteCallback extends ResultCallback.BaseCallback {

	final PostAddressActivity activity;

	PostAddressDeleteCallback(PostAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	@Override
	public Object convert(String rawData) {
		return asString(rawData);
	}

	public void isSuccess(String result) {
		Log.i("ATT", "delete postAddress data=" + result);
		activity.addressList.remove(activity.selectedIndex);
		((PostAddressAdapter) activity.addressListView.getRefreshableView().getAdapter()).notifyDataSetChanged();
		if (activity.addressList.size() == 0) {
			activity.emptyAddressTv.setVisibility(View.VISIBLE);
		} else {
			activity.emptyAddressTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		// On error the list and the empty label are left unchanged.
		activity.showToast(errorMessage);
	}

	public String asString(String result) {
		return result;
	}
}
