/*
 * Decides whether to open the promotion page: convert passes the body through unchanged, and
 * isSuccess parses it as JSON. When ShowSplash is "true" in any letter case, it starts
 * PromoteActivity with the begin time, end time and activity id. Request errors are only logged.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;

import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import org.json.JSONObject;

class MainActivitySplashCallback extends ResultCallback.BaseCallback {

    final MainActivity activity;

    MainActivitySplashCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result)
    {
        isSuccess((String) result);
    }

    public void isSuccess(String result)
    {
        try
        {
            JSONObject jsobj = new JSONObject(result);
            String ShowSplash = jsobj.getString("ShowSplash");
            AppLogger.logInfo("ATT", "是否显示摇摇推广页面:" + result);
            // "True" or "TRUE" also match; any other value, "1" included, shows nothing.
            if(ShowSplash.equalsIgnoreCase("true"))
            {
                String dayBegin = jsobj.getString("BeginTime");
                String dayOver = jsobj.getString("EndTime");
                // All three keys must exist: getString throws on a missing key, and the catch
                // below turns that into a printed trace with no page shown.
                String activityId = jsobj.getString("ActivityId");
                
                Intent intent = new Intent(activity, PromoteActivity.class);
                intent.putExtra("dayBegin", dayBegin);
                intent.putExtra("dayOver", dayOver);
                intent.putExtra("activityId", activityId);
                activity.startActivity(intent);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errCode, String errMsg)
    {
        AppLogger.logInfo("ATT", "是否显示摇摇推广页面:errMsg" + errCode + "," + errMsg);
    }

    public String passThrough(String result)
    {
        return result;
    }

    @Override
    public Object convert(String result)
    {
        return passThrough(result);
    }
}
