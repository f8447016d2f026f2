/*
 * Network callback for a traffic-violation query. isSuccess parses the city name and record list
 * into the activity, keeps only unhandled records and adds their points and fines to the
 * activity's running totals. showIllegalRecords then shows the city, totals and record list, or,
 * when no record remains, hides the totals and shows a no-record message in the city label. Both
 * outcomes add a push message to the app; errors hide the progress and show the message.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.IllegalQueryAdapter;
import com.fenvatro.toyota.entity.IllegalQueryInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class IllegalQueryCallback extends ResultCallback.BaseCallback {
    final IllegalQueryActivity activity;

    IllegalQueryCallback(IllegalQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        showIllegalRecords((List<IllegalQueryInfo>) result);
    }

    @Override
    public Object convert(String response) {
        return isSuccess(response);
    }

    public void showIllegalRecords(List<IllegalQueryInfo> records) {
        this.activity.dismissProgress();
        // Reads activity.results, which isSuccess set, rather than the records argument; both
        // refer to the same list when parsing succeeded.
        if ((this.activity.results != null)
                && (this.activity.results.size() > 0)) {
            this.activity.cityText.setText(this.activity.cityName);
            // The points and fines summed in isSuccess are appended to their labels.
            this.activity.pointText.setText(this.activity.getString(R.string.unhandle_point) + this.activity.unhandledPoints);
            this.activity.moneyText.setText(this.activity.getString(R.string.unhandle_money) + this.activity.unhandledFines);
            this.activity.pointText.setVisibility(View.VISIBLE);
            this.activity.moneyText.setVisibility(View.VISIBLE);
            this.activity.queryLayout.setVisibility(View.VISIBLE);
            this.activity.resultListView.setVisibility(View.VISIBLE);
            this.activity.noCarIdLayout.setVisibility(View.GONE);

            this.activity.resultAdapter = null;
            this.activity.resultAdapter = new IllegalQueryAdapter(this.activity, this.activity.results);
            this.activity.resultListView.setAdapter(this.activity.resultAdapter);
            this.activity.resultAdapter.notifyDataSetChanged();
        } else {
            this.activity.pointText.setVisibility(View.GONE);
            this.activity.moneyText.setVisibility(View.GONE);

            // With a null or empty list only the totals are hidden; queryLayout and the result
            // list keep whatever visibility they had.
            this.activity.cityText.setText(this.activity.
                    getString(R.string.no_illegal_record));
        }
        this.activity.app.addPushMessage("使用违章查询");
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        this.activity.showToast(message);
    }

    public List<IllegalQueryInfo> isSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // CityName is read before lists. Both keys must exist, or the catch clears results.
            this.activity.cityName = json.getString("CityName");
            String lists = json.getString("lists");
            IllegalQueryTypeToken typeToken = new IllegalQueryTypeToken(
                    this);
            // The null check below covers fromJsonList giving no list; an empty list also skips
            // the filtering.
            this.activity.results = JsonUtil.fromJsonList(
                    typeToken.getType(), lists);

            // Keep only unhandled records and total their points and fines.
            if ((this.activity.results != null)
                    && (this.activity.results.size() > 0)) {
                // Collects the unhandled entries, which are then copied back into results.
                List unhandled = new ArrayList();
                for (int i = 0; i < this.activity.results.size(); i++) {
                    IllegalQueryInfo info = this.activity.results
                            .get(i);
                    // Handled equal to "0" marks an unhandled record. Totals add to the existing
                    // values: points 3 and 6 add 9 to unhandledPoints.
                    if (info.getHandled().equals("0")) {
                        this.activity.unhandledPoints += Float.valueOf(info
                                .getPoint());
                        this.activity.unhandledFines += Float.valueOf(info
                                .getAmercement());
                        unhandled.add(info);
                    }
                }
                // results is emptied and refilled in place rather than replaced, so the same list
                // object now holds only unhandled records.
                this.activity.results.clear();
                this.activity.results.addAll(unhandled);
                return this.activity.results;
            }
        } catch (Exception e) {
            // A non-numeric point or fine also lands here; no records are returned.
            this.activity.results = null;
            return null;
        }

        // Reached when the parsed list is null or empty, which is returned as it is.
        return this.activity.results;
    }
}
