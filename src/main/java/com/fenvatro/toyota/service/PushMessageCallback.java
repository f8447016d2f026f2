/*
 * Callback for one push-message fetch made by PushService. A non-empty result is posted as a
 * notification with the launcher icon. The service stops itself after either a result or an error.
 */
package com.fenvatro.toyota.service;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.NotifyManager;

class PushMessageCallback extends ResultCallback.BaseCallback<String> {
	final PushService service;

	PushMessageCallback(PushService service) {
		this.service = service;
	}

	@Override
	public String convert(String result) {
		return extractText(result);
	}

	@Override
	public void onResult(String result) {
		if (!TextUtils.isEmpty(result)) {
			NotifyManager.showNotification(service.app, R.drawable.ic_launcher,
					result);
		}

		service.stopSelf();
	}

	@Override
	public void onError(String code, String error) {
		service.stopSelf();
	}

	public String extractText(String result) {
		return result;
	}
}
