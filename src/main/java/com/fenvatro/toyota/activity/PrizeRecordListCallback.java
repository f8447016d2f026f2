/*
 * Rebuilds the prize record list from a records reply and then requests the latest points through
 * scoreCallback. convert passes the raw text through. Parsed records go into the shared awards
 * list ahead of any kept type-3 entry. The success, parse-failure and error paths each send the
 * points request. This class does not call onPullDownRefreshComplete.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.fenvatro.toyota.adapter.AwardAdapter;
import com.fenvatro.toyota.entity.Award;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrizeRecordListCallback extends ResultCallback.BaseCallback {

	final PrizeRecordActivity activity;

	PrizeRecordListCallback(PrizeRecordActivity activity) {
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
		activity.listView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
		AppLogger.logInfo("ATT", "prizeRecord data=" + result);
		try {
			// 清空其他奖记录记录
			ListIterator<Award> iter = activity.awards.listIterator();
			while (iter.hasNext()) {
				Award obj = iter.next();

				if (obj.getAwardType() != 3) {
					iter.remove();
				}
			}

			// A parse failure skips the records below, leaving the list with only the surviving
			// points entry.
			JSONArray jsonArray = new JSONArray(result);
			Log.i("PrizeRecordActivity", result);
			for (int i = 0; i < jsonArray.length(); i++) {
				Award award = new Award();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// A missing key or a non-integer AwardType throws JSONException mid-loop. Records
				// already inserted stay in the list.
				award.setAwardType(jsonObject.getInt("AwardType"));
				award.setHitTime(jsonObject.getString("HITTIME"));
				award.setAddress(jsonObject.getString("ADDRESS"));
				award.setExpireDate(jsonObject.getString("EXPIREDATE"));
				award.setIsConsumed(jsonObject.getString("ISCONSUMED"));
				award.setTitle(jsonObject.getString("Name"));
				award.setCardCode(jsonObject.getString("CARDPASS"));
				award.setId(jsonObject.getString("ID"));
				award.setcTitle(jsonObject.getString("C_TITLE"));
				award.setIsExpired(jsonObject.getString("ISEXPIRED"));
				award.setExpiredtips(jsonObject.getString("EXPIREDTIPS"));
				award.setLastMailTime(jsonObject.getString("LASTMAILDATE"));

				// Inserting at i keeps the reply order ahead of the kept points row. For example,
				// one points entry plus two records becomes record0, record1, points.
				activity.awards.add(i, award);
			}
			Log.i("PrizeRecordActivity1", "" + String.valueOf(activity.awards));
			((AwardAdapter) activity.listView.getRefreshableView().getAdapter()).notifyDataSetChanged();

			// Reached only when every element parsed; the catch path skips refreshHints.
			activity.refreshHints();

            // 上面的请求完成后才去请求中奖积分
            ToyotaService.create(activity).getLatestPoint(activity.app.getUserInfo().getId(),
                    activity.scoreCallback);

		} catch (JSONException e) {
			// The adapter is notified anyway because the removal loop above has already changed
			// the list.
			e.printStackTrace();
			((AwardAdapter) activity.listView.getRefreshableView().getAdapter()).notifyDataSetChanged();

			// 解析出错也去请求中奖积分
			ToyotaService.create(activity).getLatestPoint(activity.app.getUserInfo().getId(),
					activity.scoreCallback);
		}
	}

    @Override
    public void onError(String errorCode, String errorMessage) {
        // On a network error the awards list keeps its current contents.
        activity.showToast(errorMessage);

        // 出错也去请求中奖积分
        ToyotaService.create(activity).getLatestPoint(activity.app.getUserInfo().getId(),
                activity.scoreCallback);
    }

	public String asString(String result) {
		return result;
	}
}
