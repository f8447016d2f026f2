/*
 * Handles the latest-points reply for the prize record screen. It ends the pull-down animation,
 * then adds the points as one Award of type 3 at the end of the shared awards list, replacing the
 * first type-3 entry if one exists, and redraws. Every path then shows the empty label when awards
 * is empty and hides it otherwise.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.adapter.AwardAdapter;
import com.fenvatro.toyota.entity.Award;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

class PrizeScoreCallback extends ResultCallback.BaseCallback {

	final PrizeRecordActivity activity;

	PrizeScoreCallback(PrizeRecordActivity activity) {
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
		try {
			activity.listView.onPullDownRefreshComplete();
			AppLogger.logInfo("ATT", "中奖记录的积分:" + "data" + result);
			// A null reply or the text "null" in any case means there are no points. The list is
			// left as is and only the label is set; returning here skips the identical label check
			// at the end.
			if (result == null || result.trim().equalsIgnoreCase("null")) {
				// result为null，检查列表是否有其他item，有则显示且隐藏默认中奖信息
				if (activity.awards.size() == 0) {
					activity.listEmptyTextView.setVisibility(View.VISIBLE);
				} else {
					activity.listEmptyTextView.setVisibility(View.GONE);
				}
				return;
			}
			Award award = new Award();
			JSONObject jo = new JSONObject(result);
			award.setTitle(jo.getString("NAME"));
			award.setHitTime(jo.getString("HITTIME"));
			award.setcTitle(jo.getString("C_TITLE"));
			award.setAwardType(3);

			// Only the first type-3 entry is removed before the break, so one old points row is
			// replaced per reply.
			ListIterator<Award> iter = activity.awards.listIterator();
			while (iter.hasNext()) {
				Award obj = iter.next();

				if (obj.getAwardType() == 3) {
					iter.remove();
					break;
				}
			}

			// Adding at size() appends, so the points row follows the records. For example, A, B
			// becomes A, B, points.
			activity.awards.add(activity.awards.size(), award);

			((AwardAdapter) activity.listView.getRefreshableView().getAdapter()).notifyDataSetChanged();

		} catch (JSONException e) {
			// All keys are read before the removal loop, so a parse failure keeps any old points
			// row. It does not notify the adapter, and it falls through to the label check.
			e.printStackTrace();
		}

		if (activity.awards.size() == 0) {
			// 没有其他奖品记录，则显示默认奖品
			activity.listEmptyTextView.setVisibility(View.VISIBLE);
		} else {
			activity.listEmptyTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		// An error keeps the current list, including any earlier points row.
		activity.listView.onPullDownRefreshComplete();
		AppLogger.logInfo("ATT", "中奖记录的积分:" + "errMsg" + errorCode + "," + errorMessage);

		if (activity.awards.size() == 0) {
			// 没有其他奖品记录，则显示默认奖品
			activity.listEmptyTextView.setVisibility(View.VISIBLE);
		} else {
			activity.listEmptyTextView.setVisibility(View.GONE);
		}
	}

	public String asString(String result) {
		return result;
	}
}
