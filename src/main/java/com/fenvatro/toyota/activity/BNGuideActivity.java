/*
 * Hosts the route-guidance view of the Baidu navigation SDK and forwards lifecycle, back and
 * configuration events to the BNRouteGuideManager singleton. On create it may first show a dialog,
 * when the mobile network is connected and the "Network_Alert" preference is still true. The
 * dialog's two buttons go to separate listener classes. The guidance view comes from the manager's
 * onCreate, and the optional "routePlanNode" extra is kept for addCustomizedLayer, which marks
 * that point on the map. A BNGuideHandler on the main looper receives a delayed MSG_DISMISS after
 * each resume and is cleared on destroy.
 */
package com.fenvatro.toyota.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc		导航引导页
 */
public class BNGuideActivity extends Activity {
	
	/**
	 * Filled from the "routePlanNode" extra; it stays null when the intent has no extras.
	 */
	private BNRoutePlanNode routePlanNode = null;
	private Handler handler = null;
	private static final int MSG_DISMISS = 1;
	private static final int MSG_RETRY = 2;
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before onResume, which posts to it.
		initHandler();
		
		// requestWindowFeature only takes effect before a content view is set, so it comes before
		// setContentView(gdView).
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The preference defaults to true, so the dialog keeps appearing until something stores
		// false under "Network_Alert".
		if(isNetworkConnected(this) && PrefsUtils.getBooleanWithDefault("Network_Alert", this, true)) {
			//当前使用移动网络的，提示用户
			AlertDialog alert = new AlertDialog.Builder(this,AlertDialog.THEME_TRADITIONAL)
				.setTitle("提示")
				.setMessage("移动数据下使用将会消耗流量")
				.setPositiveButton("确定", new BNGuideExitListener(this))
				.setNegativeButton("下次不再显示", new BNGuideNetworkAlertListener(this))
				.create();
			alert.show();
		}
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// If the manager returns null, no content view is set at all.
		View gdView = BNRouteGuideManager.getInstance().onCreate(this,new BNNavigationListener(this));
		if(gdView != null) {
			setContentView(gdView);
		}
		
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
			}
		}
	}
	
	@Override
	protected void onResume() {
		BNRouteGuideManager.getInstance().onResume();
		super.onResume();
		// Every resume queues one more MSG_DISMISS 5000 ms later. Earlier ones are not removed
		// here, only in onDestroy.
		handler.sendEmptyMessageDelayed(MSG_DISMISS, 5000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BNRouteGuideManager.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops all pending messages first, so none is handled after the activity is torn down.
		handler.removeCallbacksAndMessages(null);
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		BNRouteGuideManager.getInstance().onStop();
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the back key goes only to the SDK and does not finish the
		// activity by itself.
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Without a routePlanNode no items are set, but the layer is still switched on.
	 */
	final void addCustomizedLayer() {
		List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
		if(null != routePlanNode){
			BNRouteGuideManager.CustomizedLayerItem item1 = new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(), routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.icon_default), 1);
			items.add(item1);
			BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
		}
		BNRouteGuideManager.getInstance().showCustomizedLayer(true);
	}
	
	private void initHandler() {
		if(handler == null) {
			handler = new BNGuideHandler(this, getMainLooper());
		}
	}
	
	/**
	 * Looks only at the mobile network type. With just Wi-Fi connected it returns false.
	 */
	public static boolean isNetworkConnected(Context context) {
	    ConnectivityManager mgr = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (mgr != null) {
	        NetworkInfo ni = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        if (ni != null) {
	            // Only a state whose name is "CONNECTED" returns true; a null manager, info or
	            // state falls through to false.
	            NetworkInfo.State state = ni.getState();
	            // Network state connected
	            if (state != null && state.toString().equals("CONNECTED"))
	                return true;
	        }
	    }
	    return false;
	}
}
