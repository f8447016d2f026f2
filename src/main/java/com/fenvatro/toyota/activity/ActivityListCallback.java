/*
 * Network callback that loads one page of the activity list into the owning activity. convert
 * parses the response: TotalPages goes into owner.pageCount and Items becomes a list of
 * ActiveInfo. onResult treats a null list as a parse failure. Otherwise it replaces the list on a
 * refresh or appends to it on a load-more, then turns pull-up loading on or off by comparing page
 * numbers with pageCount. onError shows a toast and ends whichever pull gesture this callback was
 * created for.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ActiveInfo;
import com.fenvatro.toyota.net.ResultCallback.BaseCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListCallback extends BaseCallback<List<ActiveInfo>> {

    /**
     * The page number this request fetched. It is compared with pageCount only after a load-more.
     */
    private final int page;
    /**
     * True for a pull-down refresh, which replaces the list. False for a load-more, which appends
     * to it.
     */
    private final boolean refresh;
    final ActivityTOYOTAActivity owner;

    ActivityListCallback(ActivityTOYOTAActivity owner, boolean refresh, int page) {
        this.owner = owner;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onResult(List<ActiveInfo> dataList) {

        if (dataList == null) {
            onError("JSON", "数据解析失败");
            return;
        }

        if (refresh) {
            owner.activeInfos.clear();
            owner.activeInfos.addAll(dataList);

            owner.listView.onPullDownRefreshComplete();
            owner.listView.setLastUpdatedLabel(owner.helper.recordTimeAndFormatNow(owner.refreshKey));
            // A refresh compares owner.currentPage, not page. For example, currentPage 1 with
            // pageCount 3 keeps pull-up loading enabled.
            if (owner.currentPage >= owner.pageCount) {
                owner.hasMore = false;
                owner.listView.setPullLoadEnabled(false);
            } else {
                owner.hasMore = true;
                owner.listView.setPullLoadEnabled(true);
            }
        } else {
            if (dataList != null) {
                owner.activeInfos.addAll(owner.activeInfos.size(), dataList);
            }
            // With pageCount 3, page 3 turns further loading off. Page 2 keeps it on and moves
            // currentPage forward by one.
            if (page >= owner.pageCount) {
                // 没有更多了
                owner.hasMore = false;
                owner.listView.setPullLoadEnabled(false);
            } else {
                owner.hasMore = true;
                owner.listView.setPullLoadEnabled(true);
                owner.currentPage = owner.currentPage + 1;
            }
            owner.listView.onPullUpRefreshComplete();
        }
        // The adapter is told about the change on both paths, after the list has been changed.
        owner.adapter.notifyDataSetChanged();
    }

	/**
     * 请求出错时调用
	 *
	 * @param errorCode    错误代码
	 * @param errorMessage 错误描述
	 */
    @Override
    public void onError(String errorCode, String errorMessage) {
        ToastCompat.makeToast(owner.app, errorMessage, ToastCompat.LONG_DURATION).show();

        // A 404 during a refresh clears the list, so old items are not left on screen. A 404
        // during a load-more keeps the items already loaded.
        if (errorCode.endsWith("404") && refresh) {
            owner.activeInfos.clear();
            owner.adapter.notifyDataSetChanged();
        }

        if (refresh) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }

	/**
	 * 从JSON struct 转换成list
	 * 
	 * @param struct
	 *            JSON数据
	 * @return
	 */
    @Override
    public List<ActiveInfo> convert(String struct) {
        List<ActiveInfo> activeList = new ArrayList<ActiveInfo>();

        JSONObject jso = null;
        try {
            jso = new JSONObject(struct);
            String items = jso.getString("Items");
            // TotalPages is read only when the raw text contains it. If it is absent, pageCount
            // keeps its earlier value. Integer.valueOf throws NumberFormatException on non-numeric
            // text, and that exception is not caught here.
            if(struct.contains("TotalPages")) {
                String total = jso.getString("TotalPages");
                owner.pageCount =    Integer.valueOf(total);
            }
            List<ActiveInfo> dataList = JsonUtil.fromJsonList(new ActiveInfoListType().getType(), items);
            activeList.addAll(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error convert returns null, which onResult reports through onError as a
            // parse failure.
            return null;
        }

        return activeList;
    }

}
