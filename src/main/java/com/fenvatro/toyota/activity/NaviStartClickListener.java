/*
 * Starts navigation from the route-plan screen. With no network it shows a toast and stops.
 * Otherwise, once the Baidu navigator is initialized and RoutPlanActivity.routeOk is set, it shows
 * a cancelable progress dialog and launches the navigator with GCJ02 coordinates.
 */
package com.fenvatro.toyota.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

// 启动导航
    class NaviStartClickListener implements View.OnClickListener {
        NaviStartClickListener(RoutPlanActivity activity) { this.activity = activity; }
        final RoutPlanActivity activity;

        @Override
        public void onClick(View v) {
            //先做网络检查
            if (!activity.isNetworkConnected(activity)) {
                Toast.makeText(activity.getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                return;
            }
            // If either condition is false, the tap does nothing and no dialog appears.
            if (BaiduNaviManager.isNaviInited() && RoutPlanActivity.routeOk) {
                activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_TRADITIONAL);
                activity.progressDialog.setMessage("导航启动中,请稍候...");
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.show();
                RoutPlanActivity.launchNavigator(activity, BNRoutePlanNode.CoordinateType.GCJ02);
            }
        }
    }
