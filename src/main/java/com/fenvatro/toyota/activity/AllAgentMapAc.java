/*
 * Shows dealers as markers on a Baidu map and names a dealer when its marker is tapped. Loading
 * runs through the application's background runner with an AllAgentMapLoader given this activity.
 * `addMarkers` adds one marker for each dealer with both coordinates and appends to `markers` and
 * `markerAgents` together, so the same index in both lists refers to the same dealer. The MapView
 * lifecycle is forwarded from the activity callbacks.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.AgentInfo;

import java.util.ArrayList;
import java.util.List;

public class AllAgentMapAc extends Activity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {
	private static final String TAG = "AllAgentMapAc";
	/** 返回 */
	private ImageButton backButton = null;
	/** 百度的地图控件 */
	private MapView mapView = null;
	/** 百度的地图 */
	private BaiduMap baiduMap = null;
	/** 经销商表集合 */
	List<AgentInfo> agents;
	/** 添加的图标集合 */
	private ArrayList<Marker> markers;
	/** 与图标一一对应的经销商集合 */
	private final ArrayList<AgentInfo> markerAgents = new ArrayList<AgentInfo>();
	/** app全局对象 */
	private MyApplication app;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_allagent);
		markers = new ArrayList<Marker>();
		backButton = (ImageButton) findViewById(R.id.allagent_back);
		mapView = (MapView) findViewById(R.id.allagent_mapview);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(this);
		backButton.setOnClickListener(this);
		app = (MyApplication) getApplication();
		loadAgents();// 加载agents中的数据
	}

	/** 加载代理商数据 */
	private void loadAgents() {
		// Runs the loader off the main thread rather than in onCreate.
		app.runInBackground(new AllAgentMapLoader(this));
	}

	/**
	 * 在地图上添加所有的图标
	 */
	final void addMarkers(final List<AgentInfo> agents) {
		if (agents.size() > 0) {
			for (int i = 0; i < agents.size(); i++) {
				final AgentInfo agent = agents.get(i);
				if (agent.getLatitude() != null && !"".equals(agent.getLatitude()) && agent.getLongitude() != null && !"".equals(agent.getLongitude())) {
					MarkerOptions txtOption = new MarkerOptions().position(new LatLng(
					        Double.parseDouble(agent.getLatitude()), Double.parseDouble(agent.getLongitude())))
					        .zIndex(12).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_default));
					Marker marker = (Marker) baiduMap.addOverlay(txtOption);
					markers.add(marker);
					markerAgents.add(agent);
				}
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.allagent_back:
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		LatLng ll = marker.getPosition();
		for (int i = 0; i < markers.size(); i++) {
			LatLng markerPosition = markers.get(i).getPosition();
			if (ll.latitude == markerPosition.latitude && ll.longitude == markerPosition.longitude) {
				final View view = LayoutInflater.from(this).inflate(R.layout.popview, null);
				final TextView pop = (TextView) view.findViewById(R.id.pop);
				pop.setText(markerAgents.get(i).getAgentName());
				final InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -10);
				baiduMap.showInfoWindow(mInfoWindow);
			}
		}
		return false;
	}

}
