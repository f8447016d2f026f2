/*
 * Fills the mailing address screen from an address-list reply. convert passes the raw text
 * through. isSuccess ends the pull-down animation, stamps the last-updated label, replaces the
 * shared addressList with one PostAddress per JSON array element and redraws. onError shows the
 * message and ends the pull-down too, keeping the old list.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.adapter.PostAddressAdapter;
import com.fenvatro.toyota.entity.PostAddress;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostAddressListCallback extends ResultCallback.BaseCallback {

	final PostAddressActivity activity;

	PostAddressListCallback(PostAddressActivity activity) {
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

	public void isSuccess(String postAddress) {
		activity.addressListView.onPullDownRefreshComplete();
		activity.addressListView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
		AppLogger.logInfo("ATT", "postAddress data=" + postAddress);
		// Cleared before parsing, so a bad reply leaves the list empty, or holding only the
		// entries read before the failing element.
		activity.addressList.clear();
		try {
			JSONArray jsonArray = new JSONArray(postAddress);
			for (int i = 0; i < jsonArray.length(); i++) {
				PostAddress address = new PostAddress();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Each key must be present with the right type. Otherwise getInt or getString
				// throws JSONException, which ends the loop at that element.
				address.setIsDefault(jsonObject.getInt("ISDEFAULT"));
				address.setAddressId(jsonObject.getString("ADDRESSID"));
				address.setName(jsonObject.getString("NAME"));
				address.setTel(jsonObject.getString("TEL"));
				address.setAddress(jsonObject.getString("ADDRESS"));
				address.setUserId(jsonObject.getString("USERID"));

				activity.addressList.add(address);
			}

			if (activity.addressList.size() == 0) {
				activity.emptyAddressTv.setVisibility(View.VISIBLE);
			} else {
				activity.emptyAddressTv.setVisibility(View.GONE);
			}
			((PostAddressAdapter) activity.addressListView.getRefreshableView().getAdapter()).notifyDataSetChanged();
		} catch (JSONException e) {
			// The adapter is still notified because addressList was already cleared or partly
			// refilled. The empty label keeps its earlier visibility on this path.
			e.printStackTrace();
			AppLogger.logInfo("ATT", "postAddress parse error=" + e.getMessage());
			((PostAddressAdapter) activity.addressListView.getRefreshableView().getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		activity.showToast(errorMessage);
		activity.addressListView.onPullDownRefreshComplete();
	}

	public String asString(String result) {
		return result;
	}
}
