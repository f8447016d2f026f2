/*
 * Handles one page of the score history for the pull-to-refresh list. convert parses the Items
 * array into ScoreInfo objects and updates the activity's nextPage from TotalPages. onResult then
 * replaces the list on pull-down or appends to it on pull-up, compares pages with nextPage to
 * decide whether more remain, and refreshes the adapter and action bar. Errors toast the message,
 * and a refresh that gets a code ending in 404 empties the list. Either way the refresh gesture
 * that started the request is ended.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ScoreInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreLoadCallback extends ResultCallback.BaseCallback {

    ScoreLoadCallback(ScoreInfoActivity activity, boolean refresh, int requestedPage) {
        this.activity = activity;
        this.refresh = refresh;
        this.requestedPage = requestedPage;
    }
    final ScoreInfoActivity activity;
    /**
     * refresh is true for a pull-down reload from page 1 and false for load-more; requestedPage is
     * the page that was asked for.
     */
    private final boolean refresh;
    private final int requestedPage;


    @Override
    public void onResult(Object result) {
        List<ScoreInfo> scoreInfos = (List<ScoreInfo>) result;
        onScoreListLoaded(scoreInfos);
    }

    @Override
    public Object convert(String s) {
        return isSuccess(s);
    }

    public void onScoreListLoaded(List<ScoreInfo> scoreInfos) {
        if (refresh) {
            activity.scores.clear();
            activity.scores.addAll(scoreInfos);
            activity.listView.onPullDownRefreshComplete();

            activity.listView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
            // On refresh, currentPage is 1, so more data exists only when nextPage (from
            // TotalPages) is above 1. For example, TotalPages 3 sets hasMore to true.
            if (activity.currentPage >= activity.nextPage) {
                activity.hasMore = false;
                activity.listView.setHasMoreData(false);
            } else {
                activity.hasMore = true;
                activity.listView.setHasMoreData(true);
            }
        } else {
            //上拉加载更多
            if (scoreInfos != null) {
                activity.scores.addAll(activity.scores.size(), scoreInfos);
            }
            // currentPage moves forward only when the requested page was not the last. With
            // nextPage 3, loading page 2 leaves hasMore true and currentPage 2, while loading page
            // 3 sets hasMore to false.
            if (requestedPage >= activity.nextPage) {
                activity.hasMore = false;
                activity.listView.setHasMoreData(false);
            } else {
                activity.hasMore = true;
                activity.listView.setHasMoreData(true);
                activity.currentPage += 1;
            }
            activity.listView.onPullUpRefreshComplete();
        }
        activity.scoreAdapter.notifyDataSetChanged();
        activity.initActionBar();
    }

    @Override
    public void onError(String code, String message) {
        ToastCompat.makeToast(activity.app, message, ToastCompat.LONG_DURATION).show();
        if (code.endsWith("404")) {// 刷新时返回404，清空已有数据
            if (refresh) {
                activity.scores.clear();
                activity.scoreAdapter.notifyDataSetChanged();
            }
        }
        if (refresh) {
            activity.listView.onPullDownRefreshComplete();
        } else {
            activity.listView.onPullUpRefreshComplete();
        }
        activity.initActionBar();
    }

    public List<ScoreInfo> isSuccess(String s) {
        List<ScoreInfo> scoreInfos = new ArrayList<ScoreInfo>();

        try {
            JSONObject js = new JSONObject(s);
            String scoreJson = js.getString("Items");
            String nextPage;
            // Without TotalPages, nextPage keeps its previous value. A JSONException returns the
            // list before anything was added, which is empty.
            if (s.contains("TotalPages")) {
                nextPage = js.getString("TotalPages");
                activity.nextPage = Integer.valueOf(nextPage);
            }

            List<ScoreInfo> originals = JsonUtil.fromJsonList(new ScoreTypeToken(this).getType(), scoreJson);
            scoreInfos.addAll(originals);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scoreInfos;

    }

}
