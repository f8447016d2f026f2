/*
 * Lets the user pick a point on a Baidu map. It starts at the latitude and longitude stored in
 * preferences. Each tap or long press moves the single marker there, centers the map on it at zoom
 * 14 and starts a reverse geocode, whose result goes to ReverseGeoCodeListener. selectedPoint
 * holds the current choice for the confirm listener. The MapView lifecycle is forwarded, and the
 * geocoder is destroyed with the activity.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;

public class ChoseMapPointActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener, BaiduMap.OnMapLongClickListener {

	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	private LatLng selectedPoint = null;
	private Marker marker = null;
	private GeoCoder geoCoder = null;
	private BitmapDescriptor markerIcon = null;
	
	OnGetGeoCoderResultListener geoCoderListener = new ReverseGeoCodeListener(this);
	
	TextView locationTipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_map_point);
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		locationTipView= (TextView) findViewById(R.id.location_tip_content);
		baiduMap.setOnMapClickListener(this);
		baiduMap.setOnMapLongClickListener(this);
		mapView.showScaleControl(false);
		baiduMap.setMapType(1);
		baiduMap.setMyLocationEnabled(true);
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_default_location);
		// Both stored values must parse as numbers; the empty default makes Double.valueOf throw
		// NumberFormatException.
		selectedPoint = new LatLng(Double.valueOf(PrefsUtils.getStringWithDefault("KEY_LATITUDE", this, "")), Double.valueOf(PrefsUtils.getStringWithDefault("KEY_LONGITUDE", this, "")));
		
		// The geocoder must exist before showPoint runs, because showPoint calls reverseGeoCode on
		// it.
		geoCoder = GeoCoder.newInstance(); 
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
		
		showPoint(selectedPoint);
	}

	@Override
	protected void initListeners() {
		rightButton1.setOnClickListener(new MapPointConfirmClickListener(this));
	}

	@Override
	protected void initTitle() {
		setHomeIcon(R.drawable.btn_left_bg);
		setTitle(R.string.find_mappoint_activty);
		rightButton1.setVisibility(View.VISIBLE);
		rightButton1.setBackgroundResource(R.drawable.btn_complet_bg);
	}
	
	private void showPoint(LatLng p){
		// 标记
		MarkerOptions option = new MarkerOptions().position(p)
				.icon(markerIcon).zIndex(9).draggable(true);
		// Each call adds a new overlay, so callers remove the previous marker first; this
		// reference is what they remove.
		marker = (Marker) baiduMap.addOverlay(option);
		
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(p).zoom(14)
						.build());
		baiduMap.animateMapStatus(u);
		ReverseGeoCodeOption reverseGeoCode = new ReverseGeoCodeOption().location(p);
		// The geocode is asynchronous; its address arrives later through geoCoderListener.
		geoCoder.reverseGeoCode(reverseGeoCode);
	}

	@Override
	public void onMapClick(LatLng point) {
		selectedPoint = point;
		// Removing the old marker keeps only one marker on the map.
		if (marker != null) {
			marker.remove();
		}
		showPoint(selectedPoint);
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// POI taps are not handled here and do not change the selected point.
		return false;
	}

	@Override
	public void onMapLongClick(LatLng p) {
		selectedPoint = p;
		if (marker != null) {
			marker.remove();
		}
		showPoint(selectedPoint);
	}

	@Override
	protected void onPause() {
		// MapView needs the activity's pause, resume and destroy calls forwarded to it.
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
		// These are checked because they are only set in initViews.
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		super.onDestroy();
	}

}
