/*
 * Finishes a cancel-subscription request started from AgentItemActionListener. On success it
 * removes the row at the saved position from subscribedAgents, refreshes the shared adapter and
 * shows a toast; on error it shows the server text.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class CancelSubscribeCallback extends ResultCallback.BaseCallback {

	final AgentItemActionListener activity;
	/**
	 * Index taken when the row was tapped; subscribedAgents must keep the same order until the
	 * reply arrives, or a different row is removed.
	 */
	private final int position;

	CancelSubscribeCallback(AgentItemActionListener listener, int pos){
		activity = listener;
		position = pos;
	}

    @Override
	public void onResult(Object o) {
		isSuccess((String) o);
	}

    @Override
	public Object convert(String string) {
		return parseCancelResult(string);
	}

	public void isSuccess(String result) {
		activity.activity.dismissProgress();
		activity.activity.subscribedAgents.remove(position);
		activity.activity.nearbyAdapter.notifyDataSetChanged();
		ToastCompat.makeToastWithResId(activity.activity,
				R.string.success_in_cancel_subscribe,
				ToastCompat.SHORT_DURATION).show();
	}

	public String parseCancelResult(String string) {
		return null;
	}

    @Override
	public void onError(String string, String string2) {
		activity.activity.dismissProgress();
		activity.activity.showToast(string2);
	}

}
