/*
 * Network callback for one page of the user's collected news. convert parses the body through
 * isSuccess, which reads Items, TotalItems and an optional TotalPages, updates the activity's page
 * count and saved collection total, and gives back the list, or null with parseError set on a JSON
 * failure. onResult reports that parse error or hands the list to applyCollectList, which replaces
 * the rows on a refresh or appends them on a load-more, decides whether more pages exist and ends
 * the matching pull gesture. onError toasts the message and ends the gesture the same way.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CollectListCallback extends ResultCallback.BaseCallback {
    final CarcenterCollectActivity activity;
    /**
     * True for a pull-down refresh, which replaces the rows; false for a load-more, which appends.
     */
    private final boolean refresh;
    /**
     * The page this request asked for; only the append branch compares it with the page count.
     */
    private final int page;
    /**
     * Message of a JSON failure in isSuccess; stays null when parsing succeeded.
     */
    private String parseError;

    CollectListCallback(CarcenterCollectActivity activity, boolean refresh, int page) {

        this.activity = activity;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onResult(Object result) {
        // Only a null result with a recorded parse error is reported, and its empty code never
        // ends with 404, so a parse failure does not clear the list.
        if (result == null && this.parseError != null) {
            onError("", this.parseError);
            return;
        }
        applyCollectList((List<DetailNewsInfo>) result);
    }

    @Override
    public Object convert(String response) {
        return isSuccess(response);
    }

    public void applyCollectList(List<DetailNewsInfo> detailNewsInfos) {
        if (this.refresh) {
            this.activity.items.clear();
            this.activity.items.addAll(detailNewsInfos);
            this.activity.listView.onPullDownRefreshComplete();
            this.activity.listView.setLastUpdatedLabel(this.activity.helper.recordTimeAndFormatNow(this.activity.refreshKey));

            // After a refresh the activity's page is 1, as set by CollectRefreshListener: with
            // TotalPages 1 further loading is switched off, with 3 it stays on.
            if (this.activity.page >= this.activity.pageSize) {
                this.activity.refreshing = false;
                this.activity.listView.setHasMoreData(false);
            } else {
                this.activity.refreshing = true;
                this.activity.listView.setHasMoreData(true);
            }
        } else {
            if (detailNewsInfos != null) {
                this.activity.items.addAll(this.activity.items.size(), detailNewsInfos);
            }
            // Compares the requested page, not the activity's counter: with page 1 and 3 pages, a
            // request for page 2 keeps loading on and moves the counter to 2; the request for page
            // 3 then switches it off and leaves the counter at 2.
            if (this.page >= this.activity.pageSize) {
                this.activity.refreshing = false;
                this.activity.listView.setHasMoreData(false);
            } else {
                this.activity.refreshing = true;
                this.activity.listView.setHasMoreData(true);
                this.activity.page = (1 + this.activity.page);
            }
            this.activity.listView.onPullUpRefreshComplete();
        }
        // Runs on both branches so the adapter redraws after the list changes.
        this.activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(String code, String message) {
        ToastCompat.makeToast(this.activity.app, message, ToastCompat.LONG_DURATION).show();

        // A code ending in 404 on a refresh empties the shown list; on a load-more the rows stay.
        if ((code.endsWith("404")) && (this.refresh)) {
            this.activity.items.clear();
            this.activity.adapter.notifyDataSetChanged();
        }

        // The pull gesture that started this request is always ended, so the list's refresh
        // indicator does not stay up.
        if (this.refresh) {
            this.activity.listView.onPullDownRefreshComplete();
        } else {
            this.activity.listView.onPullUpRefreshComplete();
        }
    }

    public List<DetailNewsInfo> isSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String items = json.getString("Items");

            String totalItems = json.getString("TotalItems");
            // TotalPages is optional; when the response text lacks it, pageSize keeps its earlier
            // value.
            if (response.contains("TotalPages")) {
                this.activity.pageSize = Integer.valueOf(json
                        .getString("TotalPages"));
            }

            // TotalItems becomes the collection count, saved under KEY_COLLECT, the same key
            // CollectRemoveCallback updates.
            this.activity.collectMode = Integer.valueOf(totalItems);
            PrefsUtils.putInt("KEY_COLLECT", this.activity.collectMode,
                    this.activity);

            // The token subclass carries the generic List type that fromJsonList needs to build
            // DetailNewsInfo elements.
            CollectListTypeToken typeToken = new CollectListTypeToken(
                    this);
            List<DetailNewsInfo> list = JsonUtil.fromJsonList(
                    typeToken.getType(), items);

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            // Recorded for onResult, which turns a null result with this message into an error.
            this.parseError = String.valueOf(e.getMessage());
            return null;
        }
    }
}
