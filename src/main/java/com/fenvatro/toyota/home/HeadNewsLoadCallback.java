/*
 * Turns the head-news reply into a list and installs it in the host. convert pulls the Items field
 * from the JSON body and deserializes it as List<HeadNewsInfo> via HeadNewsTypeToken.
 * onHeadNewsLoaded then saves a non-empty list under key 1, replaces host.headNews in place and
 * rebuilds the slides. On error the slides are rebuilt from whatever headNews already holds, such
 * as the cached list loaded in onCreate.
 */
package com.fenvatro.toyota.home;

import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HeadNewsLoadCallback extends ResultCallback.BaseCallback<List<HeadNewsInfo>> {

    final MainFragment host;

    HeadNewsLoadCallback(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(List<HeadNewsInfo> result) {
        onHeadNewsLoaded(result);
    }

    @Override
    public List<HeadNewsInfo> convert(String result) {
        return isSuccess(result);
    }

    public void onHeadNewsLoaded(List<HeadNewsInfo> news) {
        if (news != null && !news.isEmpty()) {
            host.newsDao.saveNews(news, 1);
            host.headNews.clear();
            host.headNews.addAll(news);
            host.refreshSlides();
        }
        // Recorded even for a null or empty list, so onResume waits for the next expiry before
        // asking again.
        host.refreshChecker.recordTimeAndFormatNow(MainFragment.logTag);
    }

    @Override
    public void onError(String type, String error) {
        host.refreshSlides();
    }

    public List<HeadNewsInfo> isSuccess(String result) {// return news if success
        JSONObject jsonObj;
        String newsArray = null;
        List<HeadNewsInfo> list = null;

        try {
            jsonObj = new JSONObject(result);
            newsArray = jsonObj.getString("Items");
            Type listType = new HeadNewsTypeToken(this).getType();
            list = JsonUtil.fromJsonList(listType, newsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
