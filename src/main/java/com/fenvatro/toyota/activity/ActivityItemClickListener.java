/*
 * Opens the right screen when an item in the activity list is tapped. The tapped position indexes
 * straight into the owner's activeInfos, so that list has to stay in step with the adapter. Type 2
 * items open the news detail screen. An item whose goURL contains the fixed marker string opens
 * the shake screen with its start and end times. Every other item opens the activity content page.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.ActiveInfo;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.utils.AppLogger;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityTOYOTAActivity activity;

    ActivityItemClickListener(ActivityTOYOTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

        ActiveInfo activeInfo = activity.activeInfos.get(position);
        Log.i("ActivityTOYOTAActivity", activeInfo + "");
        // 类型2打开新闻详情，其余打开活动
        if ((int) activeInfo.getType() == 2) {
            // For type 2 items the news id travels in newurl and is handed over as the id of a
            // DetailNewsInfo extra.
            DetailNewsInfo detailInfo = new DetailNewsInfo();
            detailInfo.setId(activeInfo.getNewurl());
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("extr_news", detailInfo);
            activity.startActivity(intent);
        } else {
            // intent2 is built before the branch, but it is only started in the final else path.
            Intent intent2 = new Intent(activity.getBaseContext(), ActiveContentActivity.class);
            // The null check guards the contains call. An item with no goURL falls through to the
            // content page with a null activeURL extra.
            if (activeInfo.getGoURL() != null && activeInfo.getGoURL().contains("http://nativeui/award/20151st")) {
                String dayBegin = activeInfo.getStartTime();
                String dayOver = activeInfo.getEndIime();
                Intent intent3 = new Intent(activity, ActivityShakeActivity.class);
                intent3.putExtra("dayBegin", dayBegin);
                intent3.putExtra("dayOver", dayOver);
                intent3.putExtra("activityId", activeInfo.getId());
                activity.startActivity(intent3);
            } else {
                intent2.putExtra("activeURL", activeInfo.getGoURL());
                intent2.putExtra("activeTitle", activeInfo.getActiveTitle());
                // The state is passed as a String, not an int, so the receiving screen has to read
                // it with getStringExtra.
                intent2.putExtra("activeState", String.valueOf(activeInfo.getState()));
                intent2.putExtra("activityId", activeInfo.getId());
                AppLogger.logInfo("ATT", "url===>" + activeInfo.getGoURL());
                activity.startActivity(intent2);
            }
        }
    }
}
