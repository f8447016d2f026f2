package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.TimeRecordInfo;
import com.fenvatro.toyota.net.ResultCallback;

class TimeRecordCallback extends ResultCallback.BaseCallback {
	final TimeRecordActivity activity;

	TimeRecordCallback(TimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		TimeRecordInfo infoRecords = (TimeRecordInfo) result;
		onTimeRecordLoaded(infoRecords);
	}

	public Object convert(String response) {
		return isSuccess(response);
	}

	public void onTimeRecordLoaded(TimeRecordInfo infoRecords) {
		// 停止刷新
		if (this.activity.refreshing) {
			this.activity.listView.setLastUpdatedLabel(
					this.activity.helper.recordTimeAndFormatNow(this.activity.refreshKey));
			this.activity.listView.onPullDownRefreshComplete();
		} else {
			// 加载更多，更新加载状态
			this.activity.listView.onPullUpRefreshComplete();
		}

		// 判断是否可以加载更多
		if (this.activity.pageNo >= this.activity.totalPages) {
			this.activity.hasMore = false;
			this.activity.listView.setHasMoreData(false);
		} else {
			this.activity.pageNo = (1 + this.activity.pageNo);
		}

		// 获取数据并更新界面
		this.activity.adapter.notifyDataSetChanged();
	}

	public void onError(String errorCode, String errorMessage) {
		// 停止刷新
		if (this.activity.refreshing) {
			this.activity.listView.onPullDownRefreshComplete();
		} else {
			this.activity.listView.onPullUpRefreshComplete();
		}

		// A code ending in 404 or 400 shows the no-record message instead of the server text.
		// errorCode must not be null here.
		if ((errorCode.endsWith("404")) || (errorCode.endsWith("400")))
			this.activity.showToast(R.string.no_time_record_data);
		else
			this.activity.showToast(errorMessage);
	}

	public TimeRecordInfo isSuccess(String response) {
		this.activity.parseRecords(response);
		return null;
	}
}
