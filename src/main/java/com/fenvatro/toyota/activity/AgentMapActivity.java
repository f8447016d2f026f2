/*
 * Shows agents as markers on a Baidu map and pops up the name of the tapped agent. onCreate leaves
 * at once if the map is unavailable; otherwise initViews builds the map view, the popup and the
 * route searcher. The agent list then comes from the intent extra "extra_data", or, if that is
 * absent, from a server request whose callback passes the list to showAgents. showAgents centers
 * the map, adds one marker per agent that has coordinates, and steps the zoom up. The nested
 * overlay shares the popup view and text fields set up in initViews.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgentMapActivity extends BaseActivity {
	MapView mapView = null;
	private MapController mapController = null;//mapContriller主要通过setZoom()缩放，setCenter()移动等都是放大缩小控制的地图的类。	
	private View popupView;// 泡泡界面
	private TextView popupText;// 泡泡View
	private PopupOverlay popupOverlay;// 泡泡图层
	private AgentOverlay overlay;// 自定义的ItemizedOverlay
	/**
	 * Set from the intent extra or from a successful server reply, just before showAgents is
	 * called with the same list.
	 */
	List<AgentInfo> agentList;
	
	// 规划路线
	private MKSearch search = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishing here skips setContentView and initViews, so mapView stays null for the rest of
		// this instance.
		if (AppHelper.isMapAvailable() == false) {
			finish();
			return;
		}
		setContentView(R.layout.activity_agent_mapactivity);
		initViews();
		initListeners();
		Intent agencyActivity = getIntent();
		if (agencyActivity != null) {
			Serializable data = agencyActivity.getSerializableExtra("extra_data");
			if (data != null) {
				// Unchecked cast, so the extra must be a List of AgentInfo; returning here means
				// no server request is made.
				agentList = (List) data;
				showAgents(agentList);
				return;
			}
		}
		loadAgents();
	}
	
	// 规划路线
	private void planDrivingRoute(AgentInfo agent){
		//起点选择
		MKPlanNode start = new MKPlanNode();
		// Coordinates are stored in degrees and converted to integer microdegrees, e.g. "31.2"
		// gives 31200000. Both stored values must be numeric, because Float.valueOf("") throws
		// NumberFormatException.
		start.pt = new GeoPoint((int) (Float.valueOf(PrefsUtils.getStringWithDefault("KEY_LATITUDE", this, "")) * 1E6),
				(int) (Float.valueOf(PrefsUtils.getStringWithDefault("KEY_LONGITUDE", this, "")) * 1E6));
		//终点选择
		MKPlanNode end  = new MKPlanNode();
		end.pt = new GeoPoint((int) (Float.valueOf(agent.getLatitude()) * 1E6),
				(int) (Float.valueOf(agent.getLongitude()) * 1E6));
		search.setDrivingPolicy(2);
		// Runs asynchronously; the result arrives in onGetDrivingRouteResult of the listener
		// registered in initViews, so search must already be initialized.
		search.drivingSearch(null, start, null, end);
	}
	
	/**
	 * An empty list leaves the map untouched.
	 */
	private void showAgents(List<AgentInfo> agents) {
		if (agents.size() > 0){
			Drawable marker = this.getResources().getDrawable(R.drawable.icon_default); // 得到需要标在地图上的资源
			overlay = new AgentOverlay(marker, mapView);
			GeoPoint geoPoint = new GeoPoint(39933859,116400191);
			//获取当前位置的坐标
			String my_lat = PrefsUtils.getStringWithDefault("KEY_LATITUDE", this, "");
			String my_lon = PrefsUtils.getStringWithDefault("KEY_LONGITUDE", this, "");
			AppLogger.logDebug(AppLogger.appDirName, "lat = " + my_lat + "lon = " + my_lon);
			// With a stored position, one agent that has coordinates becomes the center (lat
			// "31.2", lon "121.4" gives GeoPoint(31200000, 121400000)); any other list centers on
			// the user. Without a stored position, the fixed default point is used even for a
			// single agent.
			if(my_lat.equals("")==false&&my_lon.equals("")==false){
				if(agents.size()==1 && agents.get(0).getLatitude() != null && !"".equals(agents.get(0).getLatitude())
						&& agents.get(0).getLongitude() != null && !"".equals(agents.get(0).getLongitude())){
					geoPoint = new GeoPoint((int) (Double.valueOf(agents.get(0).getLatitude()) * 1E6),
							(int) (Double.valueOf(agents.get(0).getLongitude()) * 1E6));
				}else{
					// Float parsing keeps fewer digits than the Double used for agents, so this
					// microdegree value can differ slightly from the stored text.
					geoPoint = new GeoPoint((int) (Float.valueOf(my_lat) * 1E6),
							(int) (Float.valueOf(my_lon) * 1E6));
				}
			}else{
				//默认北京
				geoPoint = new GeoPoint(39933859,116400191);
			}
			mapView.getController().animateTo(geoPoint);
	
			// Bounds must be set before the items use the shared marker, so that it is drawn at
			// its intrinsic size.
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
			// 用OverlayItem准备Overlay数据
			List<OverlayItem> items = new ArrayList<OverlayItem>();
			// Skipping agents means overlay indexes no longer match agentList indexes. A
			// non-numeric coordinate throws from Double.valueOf; on the server path, the
			// callback's catch logs it.
			for (int i = 0; i < agents.size(); i++) {
				// 如果经纬度为空，则不加入标注中
				if (agents.get(i).getLatitude() == null || "".equals(agents.get(i).getLatitude())
						|| agents.get(i).getLongitude() == null || "".equals(agents.get(i).getLongitude())) {
					continue;
				}
				GeoPoint point = new GeoPoint((int) (Double.valueOf(agents.get(i).getLatitude()) * 1E6),
						(int) (Double.valueOf(agents.get(i).getLongitude()) * 1E6));
				// 创建OverlayItem
				OverlayItem item = new OverlayItem(point, "", agents.get(i).getAgentName());
				// 为item设置marker
				item.setMarker(marker);
				items.add(item);
			}
			// 将items添加到Overlay中去
			overlay.addItem(items);
	
			// Clearing first means a later call replaces the markers instead of stacking a second
			// overlay.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(overlay);
	
			mapView.refresh();// 刷新地图，使Overlay生效
			
			Float v = 12.5f;
			if (agents.size() > 0) {
				// 从12.5级逐步放大到14级
					while(v<=14f){
						try {
							Thread.sleep(50);
						} catch (Exception e) {}
						mapView.getController().setCenter(geoPoint); 
						mapView.getController().animateTo(geoPoint);
						mapView.getController().setZoom(v);
						v+=0.5f;
					}
				} 
			} 
	}

	private void loadAgents() {
		AppHelper.requestAgentList(this, new ICallback() {
			@Override
			public void callback(BaseEntity entity) {
				JsonRequestResult result = (JsonRequestResult) entity;
				// A success code with a null or empty list shows the same toast as a server
				// failure; parse errors are only logged.
				if (result.getResultCode() == Constants.RESULT_CODE_0) {
					try {
						List<AgentInfo> agents = AgentInfo.parseAgentList(result.getData());
						if (agents != null && agents.size() > 0) {
							agentList = agents;
							showAgents(agents);
						} else {
							AppHelper.showToast(AgentMapActivity.this, Constants.SETTING_SER_FAILE);
						}
					} catch (Exception e) {
						AppLogger.logError(AppLogger.appDirName, "AgencyTestActivity loadAgent error " + e);
					}
				} else if (result.getResultCode() == Constants.RESULT_CODE_2) {
					AppHelper.showToast(AgentMapActivity.this, Constants.SETTING_SESSION_FAILE);
				} else if (result.getResultCode() == Constants.RESULT_CODE_9999) {
					AppHelper.showToast(AgentMapActivity.this, Constants.SETTING_SER_FAILE);
				} else {
					AppHelper.showToast(AgentMapActivity.this, Constants.SETTING_NET_FAILE);
				}
			}

		});
	}

	@Override
	protected void initViews() {
		// Needs the layout set in onCreate; the later calls all depend on mapView being found
		// here.
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		// 允许地图响应点击
		mapController.enableClick(true);
	    
		mapView.setBuiltInZoomControls(true);
		// 泡泡
		popupView = getLayoutInflater().inflate(R.layout.popview, null);
		popupText = (TextView) popupView.findViewById(R.id.pop);

		popupOverlay = new PopupOverlay(mapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				// Clicking the popup hides it and detaches its view, just as a tap on bare map
				// does.
				popupOverlay.hidePop();
				mapView.removeView(popupView);
			}
		});
		// 将泡泡view添加到地图中，因为他不是overlay，所以需要单独添加使用
		// 51 = 左上对齐
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				null, 51);
		// The view starts detached from any point and hidden; AgentOverlay.onTap later shows it
		// through popupOverlay.
		mapView.addView(popupView, layoutParam);
		popupView.setVisibility(View.GONE);
		// Starting zoom, below the 12.5 to 14 steps that showAgents applies.
		mapView.getController().setZoom(12);
		
		// 路线搜索
		search = new MKSearch();
        // Registers the listener that receives the asynchronous result of drivingSearch in
        // planDrivingRoute.
        search.init(AppHelper.getMapManager(), new MKSearchListener(){

			@Override
			public void onGetAddrResult(MKAddrInfo addr, int error) {
				
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult addr, int error) {
				
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
				
			}

			@Override
			public void onGetPoiResult(MKPoiResult addr, int error, int err2) {
				
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult addr, int error) {
				
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult addr, int error) {
				
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult addr, int error) {
				
			}});
	}
	@Override
	protected void onPause() {
		// Lifecycle events are forwarded to the map view so that it pauses and resumes its
		// rendering with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// The null check covers the early finish in onCreate, which reaches onDestroy without
		// initViews having run.
		if (mapView != null)
			mapView.destroy();
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves its own state into the same bundle that onRestoreInstanceState passes
		// back to it.
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * 自定义ItemizedOverlay标注类
	 * 
	 */
	public class AgentOverlay extends ItemizedOverlay<OverlayItem> {
		public AgentOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		@Override
		public boolean onTap(int index) {
			// index counts only the items added in showAgents, not positions in agentList.
			OverlayItem item = getItem(index);
			// -----更新气泡位置,并使之显示
			// 标注可能跳过了没有经纬度的经销商，所以名称取自被点击的标注本身
			popupText.setText(item.getSnippet());
			// The popup is anchored at the tapped marker's point; returning true consumes the tap.
			popupOverlay.showPopup(popupView, item.getPoint(), 32);
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap on the map outside a marker closes any open popup. Returning false leaves the
			// event unconsumed.
			if (popupOverlay != null) {
				popupOverlay.hidePop(); // 去掉popupOverlay
			}
			// -----隐藏PopupView
			mapView.removeView(popupView);
			return false;
		}
	}
	@Override
	protected void initListeners() {	
		
	}
	@Override
	protected void initTitle() {
		// Sets the home button icon and the screen title for this map screen.
		setHomeIcon(R.drawable.btn_left_bg);
		setTitle(R.string.agency_mapactivty);
	}
}
