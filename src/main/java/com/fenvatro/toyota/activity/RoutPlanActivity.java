/*
 * Shows a driving route on a Baidu map from an agent's local coordinates to its destination
 * coordinates, and can hand off to turn-by-turn navigation. onCreate prepares an app folder on
 * external storage and initialises the navigation manager only when that succeeds. It then reads a
 * serialized agent list from the intent and starts a route search for the first entry. The search
 * answer arrives asynchronously in onGetDrivingRouteResult, which either draws the route or clears
 * the static routeOk flag and marks only the start point, then always shows an info window with a
 * navigation button. launchNavigator turns the same two coordinates into navigation nodes, and
 * RoutePlanJumpListener opens BNGuideActivity once routing completes.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AgentInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoutPlanActivity extends Activity implements View.OnClickListener,
        OnGetRoutePlanResultListener {

    /**
     * First entry of the passed list and the single source of both endpoints, the distance text,
     * name and address; stays null when the intent carries no non-empty list, and then no search
     * is started.
     */
    private AgentInfo agent = null;
    private List<AgentInfo> agentList = null;

    private ImageButton homeButton = null;

    private MapView mapView = null;

    private BaiduMap baiduMap = null;

    /**
     * Created only in startRouteSearch, so it stays null when no agent arrived; onDestroy checks
     * for that before destroying it.
     */
    private RoutePlanSearch routePlanSearch = null;

    private static final String TAG = "RoutPlanActivity";

    private static final String APP_DIR_NAME = "appdata";

    /**
     * 开始导航进度条
     */
    ProgressDialog progressDialog = null;

    /**
     * External storage root, or null when storage is not mounted; initNavigator uses it as the SDK
     * root and as the base of the native library path.
     */
    private String storageDir = null;

    String authInfo = null;

    /**
     * 导航 key 校验结果，由 NaviInitCallback 写入
     */
    String pendingText = null;

    private static final String EXTRA_DATA_KEY = "extra_data";

    /**
     * Static, so its value is shared by every instance of this activity; it starts true, is set
     * false on each path that draws no route overlay, and only onDestroy sets it back to true.
     */
    static boolean routeOk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before setContentView, because Android rejects
        // window features once content has been added.
        setContentView(R.layout.activity_routplan);

        // Navigation is initialised only when external storage is mounted; otherwise the
        // navigation manager is never set up by this screen.
        if (createAppDir()) {
            initNavigator();
        }

        // 获取控件
        homeButton = (ImageButton) findViewById(R.id.main_actionbar_homeButton);
        homeButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.bmapView_routplan);
        baiduMap = mapView.getMap();
        // 地图比例
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));

        // 获取上个页面传递过来的数据
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                Serializable serializable = extras.getSerializable(EXTRA_DATA_KEY);
                if (null != serializable) {
                    // The sender must store a List of AgentInfo under extra_data; if the extra is
                    // some other Serializable, this cast or the size call fails with
                    // ClassCastException.
                    agentList = (List<AgentInfo>) serializable;
                    // Only the first agent is used; an empty list leaves agent null and starts no
                    // search.
                    if (agentList.size() > 0) {
                        agent = agentList.get(0);
                        com.umeng.socialize.utils.j.a(TAG, "" + agent);
                        startRouteSearch();
                    }
                }
            }
        }

    }

    /**
     * Registers this activity as the listener before searching, so the result is delivered to
     * onGetDrivingRouteResult; the coordinates are strings, and Double.parseDouble throws on a
     * null or non-numeric value. LatLng takes latitude first, then longitude.
     */
    private void startRouteSearch() {
        // 发起搜索线路
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        PlanNode startNode = PlanNode.withLocation(new LatLng(
                Double.parseDouble(agent.getLocalLatitude()),
                Double.parseDouble(agent.getLocalLongitude())));

        PlanNode endNode = PlanNode.withLocation(new LatLng(Double.parseDouble(agent
                .getLatitude()), Double.parseDouble(agent.getLongitude())));

        // Only a driving search is requested, which is why the transit and walking callbacks are
        // left empty.
        routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    private boolean createAppDir() {
        boolean result = false;
        storageDir = getExternalStoragePath();
        if (storageDir != null) {
            File file = new File(storageDir, APP_DIR_NAME);
            if (!file.exists()) {
                try {
                    file.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    // 判断是否有sdcard，返回sdcard根目录字符串，不然返回null
    private String getExternalStoragePath() {
        // The match is only against MEDIA_MOUNTED, so a read-only mount state also counts as
        // missing storage and the method returns null.
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * The native library path is storageDir plus "/BaiduNaviSDK_SO"; for example, a root of
     * "/sdcard" gives "/sdcard/BaiduNaviSDK_SO". The init result is reported to a NaviInitCallback
     * that holds this activity.
     */
    private void initNavigator() {
        // 这里给对应的包名设置的sd卡目录
        BaiduNaviManager.getInstance().setNativeLibraryPath(
                new StringBuilder(String.valueOf(storageDir)).append("/BaiduNaviSDK_SO").toString());
        BaiduNaviManager.getInstance().init(this, storageDir, APP_DIR_NAME,
                new NaviInitCallback(this), null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_actionbar_homeButton:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Remembers the start node so that, when the navigation manager is ready to jump, it can pass
     * that node on to BNGuideActivity.
     */
    public class RoutePlanJumpListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode node = null;

        public RoutePlanJumpListener(BNRoutePlanNode node) {
            this.node = node;
        }

        @Override
        public void onRoutePlanFailed() {
        }

        @Override
        public void onJumpToNavigator() { 
            // The dialog may never have been created, so it is dismissed only when present.
            if (progressDialog != null)
                progressDialog.dismiss();
            Intent intent = new Intent(RoutPlanActivity.this, BNGuideActivity.class);

            Bundle bundle = new Bundle();
            // The node is stored as a Serializable under ROUTE_PLAN_NODE_KEY, the same key that
            // the receiving screen has to use.
            bundle.putSerializable(ROUTE_PLAN_NODE_KEY, node);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    public static final String ROUTE_PLAN_NODE_KEY = "routePlanNode";

    // 包内入口，调用私有的导航启动方法
    static void launchNavigator(RoutPlanActivity activity, BNRoutePlanNode.CoordinateType coType) {
        activity.launchNavigator2(coType);
    }

    /**
     * Builds nodes only for GCJ02 and only when an agent exists; any other coordinate type leaves
     * both nodes null, so nothing is launched. Unlike LatLng, BNRoutePlanNode takes longitude
     * first.
     */
    private void launchNavigator2(BNRoutePlanNode.CoordinateType coType) {

        BNRoutePlanNode stNode = null;
        BNRoutePlanNode enNode = null;

        switch (coType) {
            case GCJ02:
                if (null != agent) {
                    stNode = new BNRoutePlanNode(Double.parseDouble(agent.getLocalLongitude()),
                            Double.parseDouble(agent.getLocalLatitude()), null, null, coType);
                    enNode = new BNRoutePlanNode(Double.parseDouble(agent.getLongitude()),
                            Double.parseDouble(agent.getLatitude()), null, null, coType);
                }
                break;
            default:
                break;
        }

        if (stNode != null && enNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(stNode);
            list.add(enNode);
            // The list order is start, then end; the listener receives only the start node, so
            // that node is what the guide screen gets.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
                    new RoutePlanJumpListener(stNode));
        }

    }

    /**
     * Replaces the overlay's default start and end icons with the app's icon_st and icon_en
     * drawables; icon_st is also used for the fallback start marker.
     */
    private class MarkerRouteOverlay extends DrivingRouteOverlay {

        public MarkerRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }

    /**
     * There are four outcomes: ST_EN_TOO_NEAR gives a walk hint, NO_ERROR with a short metre
     * distance also gives the hint, NO_ERROR otherwise draws the first route line, and a null
     * result or any other error shows a failure toast. Every branch except a successful drawing,
     * or a null route list, sets routeOk to false.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // 在这里根据搜索结果，获取
        if (result != null
                && (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR || result.error == SearchResult.ERRORNO.NO_ERROR)) {

            if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                Toast.makeText(this, "起点与终点距离较近,您可步行前往!", 3000).show();
                routeOk = false;
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // A distance containing "M" is read as metres, e.g. "150M" splits to "150", which
                // is under 200, so the walk hint is shown. A value with "M" of 200 or more draws
                // the overlay. The part before "M" must be an integer, so "150.5M" makes
                // parseInt throw.
                String distance = agent.getDistance();
                // A distance without "M" skips this check and always goes to the overlay branch.
                if (distance.contains("M") && Integer.parseInt(distance.split("M")[0]) < 200) {
                    Toast.makeText(this, "起点与终点距离较近,您可步行前往!", 3000).show();
                    routeOk = false;
                } else {
                    // Only the first route line is drawn; when the list is null nothing is drawn,
                    // but routeOk stays true, so no fallback start marker is added either.
                    if (null != result.getRouteLines()) {
                        // 获取路线覆盖物实例
                        DrivingRouteOverlay overlay = new MarkerRouteOverlay(baiduMap);
                        // 设置路线数据
                        overlay.setData(result.getRouteLines().get(0));
                        // Failures while drawing or zooming are caught, so the screen shows the
                        // failure toast and falls back to the start marker instead of crashing.
                        try {
                            // 将所有路线添加到地图上
                            overlay.addToMap();
                            // 缩放路线适合屏幕
                            overlay.zoomToSpan();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "路线规划失败!", 3000).show();
                            routeOk = false;
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, "路线规划失败!", 3000).show();
            routeOk = false;
        }

        // 使用信息窗口显示信息
        LatLng ll = new LatLng(Double.parseDouble(agent.getLatitude()),
                Double.parseDouble(agent.getLongitude()));
        View infoWindovView = LayoutInflater.from(this).inflate(R.layout.activity_routplan_overlay,
                null);
        TextView nameTextView = (TextView) infoWindovView.findViewById(R.id.routplan_overlay_name);
        nameTextView.setText(agent.getAgentName());

        TextView addressTextView = (TextView) infoWindovView
                .findViewById(R.id.routplan_overlay_address);
        addressTextView.setText(agent.getAdderss());

        Button naviButton = (Button) infoWindovView.findViewById(R.id.routplan_overlay_navagation);

        // -20 is the vertical offset handed to InfoWindow relative to the anchor point.
        InfoWindow infoWindow = new InfoWindow(infoWindovView, ll, -20);
        baiduMap.showInfoWindow(infoWindow);

        // When no route was drawn, the start point would be unmarked, so a fixed icon_st marker is
        // added at the local coordinates with zIndex 12.
        if (!routeOk) {
            MarkerOptions oo = new MarkerOptions()
                    .position(
                            new LatLng(Double.parseDouble(agent.getLocalLatitude()), Double
                                    .parseDouble(agent.getLocalLongitude())))
                    .zIndex(12).draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st));
            baiduMap.addOverlay(oo);
        }

        // The navigation button gets its click handler here, after the window is shown, and the
        // handler holds this activity.
        naviButton.setOnClickListener(new NaviStartClickListener(this));
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive lifecycle calls from its host activity, so resume is forwarded.
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // routeOk is reset here so the next instance of this screen starts from true.
        routeOk = true;
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected(Activity activity) {
        boolean isConnected = false;
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivityManager) {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInformation = connectivityManager.getAllNetworkInfo();
            if (null != networkInformation && networkInformation.length > 0) {
                for (int i = 0; i < networkInformation.length; i++) {
                    // 判断当前网络是否已经连接
                    if (networkInformation[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

}
