/*
 * Shows car dealers in three views (nearby, subscribed and keyword search results) and lets the
 * user switch between them, search, dial and navigate. Nearby and subscribed share one
 * pull-to-refresh list, `nearbyListView`, whose adapter is rebuilt over `nearbyAgents` or
 * `subscribedAgents` whenever the tab changes. Search results use a second list, `searchListView`,
 * over `searchResults`. `currentTab` and `previousTab` record which view is showing, so cancelling
 * a search or pressing back returns to the tab that was left. The parse methods refill the shared
 * lists and record total page counts. `initActionBar` then displays the search page and advances
 * `searchPage`.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.AgentAdapter;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AgentManageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 定位客户端
	 */
	LocationClient locationClient = null;
	/**
	 * 刷新列表，附近的
	 */
	PullToRefreshListView nearbyListView;
	/**
	 * 刷新列表，搜索
	 */
	PullToRefreshListView searchListView;
	/**
	 * Agent列表
	 */
	AgentAdapter nearbyAdapter, searchAdapter;
	LinearLayout searchLayout;
	ImageView searchIcon;
	EditText searchEdit;
	Button searchCancel;
	RelativeLayout nearbyLayout;
	ImageView nearbyTriangle;
	RelativeLayout orderLayout;
	ImageView orderTriangle;
	/**
	 * 动画
	 */
	Animation slideInAnim, slideOutAnim;
	TextView nearbyText, subscribeText, searchResultText, errorText;
	/**
	 * Created once in initViews and then refilled in place by the parse methods; each adapter is
	 * built over one of these lists, so the lists outlive any single adapter.
	 */
	List<AgentInfo> nearbyAgents, subscribedAgents, searchResults;
	/**
	 * listener
	 * 名称与用途交错：subscribeCallback 解析附近列表，searchCallback 解析我的经销商，nearbyCallback 解析搜索结果
	 */
	ResultCallback.BaseCallback<List<AgentInfo>> subscribeCallback, searchCallback, nearbyCallback;
	/**
	 * 初始化列表页
	 */
	int nearbyPage = 1;
	/**
	 * 我订阅的经销商列表页
	 */
	int subscribePage = 1;
	/**
	 * 搜索结果页
	 */
	int searchPage = 1;
	/**
	 * Page counts taken from the TotalPages field of the last parsed nearby and subscribed
	 * responses; they stay at 1 until a response is parsed.
	 */
	int nearbyTotalPages = 1;
	int subscribeTotalPages = 1;
	/**
	 * Set from the TotalItems field by parseSearchAgents and shown in the result count text by
	 * initActionBar.
	 */
	private int totalItems;
	/**
	 * 搜索结果总页数
	 */
	private int searchTotalPages = 20;
	/**
	 * Page size sent with every search request.
	 */
	int pageSize = 20;
	/**
	 * 当前选项：0 附近，1 我的经销商，2 搜索结果
	 */
	int currentTab = 0;
	/**
	 * The tab to restore when a search is cancelled; cancelSearch copies it back into currentTab.
	 */
	int previousTab = 0;
	/**
	 * 经纬度
	 */
	String latitude = "", longitude = "";
	int unusedCount = 10;
	/**
	 * Passed as the timeout argument of the search request.
	 */
	int searchTimeout = 5000;
	/**
	 * Chooses which completion initActionBar reports: pull-down for a fresh search, pull-up for a
	 * further page.
	 */
	boolean isNewSearch = true;
	/**
	 * 是否已加载过附近经销商列表
	 */
	boolean nearbyLoaded = false;
	/**
	 * 是否已加载过我的经销商列表
	 */
	boolean subscribeLoaded = false;
	String keyword = "";
	/**
	 * These flags become setHasMoreData calls in showNearby and showOrder; initActionBar sets
	 * searchRefreshable from the page count.
	 */
	protected boolean nearbyRefreshable = true;
	protected boolean subscribeRefreshable = true;
	protected boolean searchRefreshable = true;
	/**
	 * Keys built from the inherited refreshKey with suffixes 1 and 2; onResume uses them to look
	 * up the last-updated time of each list.
	 */
	protected final String nearbyCacheKey = refreshKey + "1";
	protected final String subscribeCacheKey = refreshKey + "2";
	/**
	 * 用来存储listview的item的操作回调方法
	 */
	ItemActionListener itemListener;
	/**
	 * 列表容器
	 */
	private FrameLayout listContainer;
	/**
	 * 声明全局的applaction对象
	 */
	private MyApplication app2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the location client must exist before initActionBarViews registers
		// on it, views and lists must exist before callbacks, listeners and showNearby use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_manage);
		app2 = (MyApplication) getApplication();
		locationClient = app2.createLocationClient();
		initActionBarViews();
		initViews();
		initCallbacks();
		initListeners();
		showNearby();
		app2.countModelApp("JXSCX");
	}

	private void initActionBarViews() {
		// 注册监听函数
		locationClient.registerLocationListener(new AgentLocationListener(this));
		// The listener receives this activity and is registered before the client starts, so no
		// location update arrives unheard.
		locationClient.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both branches label nearbyListView because the two tabs share it; any tab other than 0,
		// including the search view, uses the subscribed key.
		if (currentTab == 0) {
			// 设置最后一次更新的标签文本
			nearbyListView.setLastUpdatedLabel(helper.getRelativeTime(nearbyCacheKey));
		} else {
			// 设置最后一次更新的标签文本
			nearbyListView.setLastUpdatedLabel(helper.getRelativeTime(subscribeCacheKey));
		}
	}

	private void initCallbacks() {
		subscribeCallback = new AllAgentListCallback(this);

		searchCallback = new SubscribedAgentListCallback(this);

		// detailCallback is the field declared just above initTitle; it is assigned here together
		// with the list callbacks.
		detailCallback = new AgentSubscribeCallback(this);

		nearbyCallback = new AgentSearchCallback(this);
	}

	/**
	 * Puts the screen into search-result mode after a page of results arrives and updates paging
	 * for the next request.
	 */
	public void initActionBar() {
		// previousTab is recorded only on entering search mode, so later pages keep the original
		// tab. For example, searching from tab 1 sets previousTab 1 and currentTab 2, and the
		// second page leaves both unchanged.
		if (currentTab != 2) {
			previousTab = currentTab;
			currentTab = 2;
		}
		searchResultText.setVisibility(View.VISIBLE);
		// Shows the count from the last response, e.g. totalItems 45 is placed between the two
		// string resources.
		searchResultText.setText(getString(R.string.search_result) + totalItems + getString(R.string.result_unit));

		nearbyListView.setVisibility(View.GONE);
		searchListView.setVisibility(View.VISIBLE);

		if (isNewSearch) {
			searchListView.onPullDownRefreshComplete();
		} else {
			searchListView.onPullUpRefreshComplete();
		}
		searchAdapter.notifyDataSetChanged();

		// searchPage is advanced after each page is shown, so it names the next page to fetch.
		// With 3 total pages, showing page 1 leaves searchPage at 2, and more data stays enabled
		// until searchPage reaches 3.
		if (searchPage >= searchTotalPages) {
			searchRefreshable = false;
			searchListView.setHasMoreData(false);
		} else {
			searchRefreshable = true;
			searchListView.setHasMoreData(true);
			searchPage++;
		}

		// Further search pages load by scrolling to the end, not by pulling up.
		searchListView.setPullLoadEnabled(false);
		searchListView.setScrollLoadEnabled(true);
	}

	/**
	 * Selects tab 0; loads it the first time, otherwise only rebinds the adapter if the tab
	 * actually changed.
	 */
	private void showNearby() {
		previousTab = currentTab;
		currentTab = 0;
		if (nearbyRefreshable) {
			nearbyListView.setHasMoreData(true);
		} else {
			nearbyListView.setHasMoreData(false);
		}
		if (nearbyLoaded) {
			// Re-selecting an already loaded tab keeps its adapter and data as they are.
			if (currentTab != previousTab) {
				switchAdapter(currentTab);
			}
		} else {
			latitude = PrefsUtils.getStringWithDefault("KEY_LATITUDE", AgentManageActivity.this, "");
			longitude = PrefsUtils.getStringWithDefault("KEY_LONGITUDE", AgentManageActivity.this, "");
			// Empty strings are the preference defaults, so either coordinate missing means no
			// stored location: the list is emptied and a toast is shown instead of refreshing.
			if (!latitude.equals("") && !longitude.equals("")) {
				// Starts a pull-down refresh, which reaches the AgentPullRefreshListener set in
				// initViews.
				nearbyListView.doPullRefreshing(true, 0);
			} else {
				nearbyAgents.clear();
				ToastCompat.makeToastWithResId(this, R.string.no_gps_service, ToastCompat.SHORT_DURATION).show();
			}
			// A new adapter is bound whether or not a refresh started, so the list always shows
			// nearbyAgents after the first selection.
			nearbyAdapter = null;
			nearbyAdapter = new AgentAdapter(this, nearbyAgents, itemListener);
			// 设置适配器
			nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
			nearbyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Selects tab 1; unlike showNearby, the more-data flag is applied before the tab fields
	 * change, and the first load refreshes without checking coordinates.
	 */
	private void showOrder() {
		if (subscribeRefreshable) {
			nearbyListView.setHasMoreData(true);
		} else {
			nearbyListView.setHasMoreData(false);
		}
		previousTab = currentTab;
		currentTab = 1;
		if (subscribeLoaded) {
			if (currentTab != previousTab) {
				switchAdapter(currentTab);
			}
		} else {
			// Coordinates are reread into the fields so they are current for later requests.
			latitude = PrefsUtils.getStringWithDefault("KEY_LATITUDE", AgentManageActivity.this, "");
			longitude = PrefsUtils.getStringWithDefault("KEY_LONGITUDE", AgentManageActivity.this, "");
			nearbyAdapter = null;
			nearbyAdapter = new AgentAdapter(this, subscribedAgents, itemListener);
			// 设置适配器
			nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
			nearbyAdapter.notifyDataSetChanged();
			nearbyListView.doPullRefreshing(true, 0);
		}
	}

	/**
	 * Binds a new adapter for tab 0 or 1 to the shared list; any other value, such as the search
	 * tab 2, leaves the list as it is.
	 */
	private void switchAdapter(final int currentTag) {
		switch (currentTag) {
			case 0:
				nearbyAdapter = null;
				nearbyAdapter = new AgentAdapter(this, nearbyAgents, itemListener);
				// 设置适配器
				nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
				nearbyAdapter.notifyDataSetChanged();
				break;
			case 1:
				nearbyAdapter = null;
				nearbyAdapter = new AgentAdapter(this, subscribedAgents, itemListener);
				// 设置适配器
				nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
				nearbyAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}

	}

	/**
	 * Starts a fresh search: results are cleared, paging resets to page 1 and a progress dialog is
	 * shown until the callback responds.
	 */
	private void searchAgents(String keyword) {
		// 清空经销商信息
		searchResults.clear();
		isNewSearch = true;
		searchRefreshable = true;
		// 显示加载中对话框
		showProgress(R.string.searching);
		searchPage = 1;
		// Longitude is passed before latitude in this call; the reply goes to nearbyCallback.
		ToyotaService.create(this)
				.getDistributorListByLocation(searchPage, pageSize, keyword, longitude, latitude, searchTimeout, nearbyCallback);
	}

	/**
	 * Looks up every view, creates the three data lists and binds both lists to adapters; must run
	 * before any method that touches these fields.
	 */
	@Override
	protected void initViews() {
		searchLayout = (LinearLayout) this.findViewById(R.id.layout_agent_search);
		searchIcon = (ImageView) this.findViewById(R.id.img_agent_search_icon);
		searchEdit = (EditText) this.findViewById(R.id.edt_agent_search);
		searchCancel = (Button) this.findViewById(R.id.btn_agent_search_cancel);
		nearbyLayout = (RelativeLayout) this.findViewById(R.id.layout_agent_nearby);
		nearbyTriangle = (ImageView) this.findViewById(R.id.img_nearby_triangle);
		orderLayout = (RelativeLayout) this.findViewById(R.id.layout_agent_order);
		orderTriangle = (ImageView) this.findViewById(R.id.img_order_triangle);
		nearbyListView = (PullToRefreshListView) this.findViewById(R.id.listview_agent_result);
		nearbyText = (TextView) this.findViewById(R.id.textview_nearbyagent);
		subscribeText = (TextView) this.findViewById(R.id.textview_subscribeyagent);
		searchResultText = (TextView) this.findViewById(R.id.textview_agent_search_result);
		errorText = (TextView) this.findViewById(R.id.textview_error_content);
		searchResults = new ArrayList<AgentInfo>();
		nearbyAgents = new ArrayList<AgentInfo>();
		subscribedAgents = new ArrayList<AgentInfo>();
		listContainer = (FrameLayout) findViewById(R.id.frameListContainer);
		// The shared list allows both scroll-to-end and pull-up loading, while the search list is
		// limited to scroll loading in initActionBar.
		nearbyListView.setScrollLoadEnabled(true);
		nearbyListView.setPullLoadEnabled(true);

		// 通过下拉来获取附近经销商数据
		nearbyListView.setOnRefreshListener(new AgentPullRefreshListener(this));

		// 通过搜索功能获取经销商数据
		searchListView = (PullToRefreshListView) this.findViewById(R.id.listview_agent_keysearch_result);
		// The search list stays hidden until initActionBar shows it.
		searchListView.setVisibility(View.INVISIBLE);
		searchListView.setOnRefreshListener(new AgentPullDownListener(this));

		// Created before the adapters because each adapter is given this listener for its items.
		itemListener = new AgentItemActionListener(this);
		// 设置适配器
		nearbyAdapter = new AgentAdapter(this, nearbyAgents, itemListener);
		nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
		// 设置适配器
		searchAdapter = new AgentAdapter(this, searchResults, itemListener);
		searchListView.getRefreshableView().setAdapter(searchAdapter);

		// 加载动画
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.layout_in_from_right);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.layout_out_to_right);
	}

	@Override
	protected void initListeners() {
		// Every clickable view routes to onClick below, which dispatches by view id.
		rightButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		searchCancel.setOnClickListener(this);
		nearbyLayout.setOnClickListener(this);
		nearbyTriangle.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		orderTriangle.setOnClickListener(this);
		slideOutAnim.setAnimationListener(new SlideOutAnimationListener(this));
		searchEdit.setOnKeyListener(new AgentKeyListener(this));
	}

	/**
	 * The search box and its text field open the search box, the icon runs the search, and tab
	 * clicks hide the keyboard before switching.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.layout_agent_search:
				showSearchBox();
				break;
			case R.id.img_agent_search_icon:
				performSearch();
				break;
			case R.id.edt_agent_search:
				showSearchBox();
				break;
			case R.id.btn_agent_search_cancel:
				cancelSearch();
				break;
			case R.id.layout_agent_nearby:
				hideKeyboard();
				selectNearbyTab();
				break;
			case R.id.img_nearby_triangle:
				hideKeyboard();
				selectNearbyTab();
				break;
			case R.id.layout_agent_order:
				hideKeyboard();
				selectOrderTab();
				break;
			case R.id.img_order_triangle:
				hideKeyboard();
				selectOrderTab();
				break;
			case R.id.main_actionbar_homeButton:
				hideKeyboard();
				finish();
				break;
			case R.id.main_actionbar_btn_right:
				navigateTo(AllAgentMapAc.class, false);
				break;
			default:
				break;
		}

	}

	/**
	 * Reads the keyword, rejects input that is empty or made only of ordinary spaces, and strips
	 * every 市 character before searching, so 广州市 is searched as 广州.
	 */
	final void performSearch() {
		keyword = searchEdit.getText().toString();
		if (keyword == null || keyword.replace(" ", "").equals("")) {
			ToastCompat.makeToastWithResId(this, R.string.input_subscribe_name, ToastCompat.SHORT_DURATION).show();
			return;
		}
		hideKeyboard();
		if (keyword.indexOf("市") >= 0) {
			keyword = keyword.replace("市", "");
		}
		searchAgents(keyword);
	}

	private void selectNearbyTab() {
		// Showing search results are left first. Otherwise a visible cancel button means the
		// search box is active, so it is reset and slid out before the tab changes.
		if (searchResultText.getVisibility() == View.VISIBLE) {
			cancelSearch();
		} else if (searchCancel.getVisibility() != View.GONE) {
			searchLayout.setBackgroundResource(R.drawable.input_box_bg_normal);
			searchCancel.startAnimation(slideOutAnim);
		}
		nearbyLayout.setBackgroundResource(R.color.refuel_red);
		nearbyTriangle.setVisibility(View.VISIBLE);
		nearbyText.setTextColor(getResources().getColor(R.color.white));
		subscribeText.setTextColor(getResources().getColor(R.color.black));
		orderLayout.setBackgroundResource(R.color.hint_color);
		orderTriangle.setVisibility(View.GONE);
		showNearby();
	}

	/**
	 * Mirrors selectNearbyTab with the subscribed tab highlighted, then shows that tab.
	 */
	private void selectOrderTab() {
		if (searchResultText.getVisibility() == View.VISIBLE) {
			cancelSearch();
		} else if (searchCancel.getVisibility() != View.GONE) {
			searchLayout.setBackgroundResource(R.drawable.input_box_bg_normal);
			searchCancel.startAnimation(slideOutAnim);
		}
		nearbyLayout.setBackgroundResource(R.color.hint_color);
		nearbyTriangle.setVisibility(View.GONE);
		nearbyText.setTextColor(getResources().getColor(R.color.black));
		subscribeText.setTextColor(getResources().getColor(R.color.white));
		orderLayout.setBackgroundResource(R.color.refuel_red);
		orderTriangle.setVisibility(View.VISIBLE);
		showOrder();
	}

	/**
	 * Always clears the text and slides the cancel button out if it is showing; the list swap
	 * below runs only when search results are on screen.
	 */
	private void cancelSearch() {
		hideKeyboard();

		searchEdit.setText("");
		searchLayout.setBackgroundResource(R.drawable.input_box_bg_normal);
		if (searchCancel.getVisibility() == View.VISIBLE) {
			searchCancel.startAnimation(slideOutAnim);
		}
		if (searchResultText.getVisibility() == View.VISIBLE) {
			nearbyListView.setScrollLoadEnabled(true);
			nearbyListView.setPullLoadEnabled(true);

			searchListView.setVisibility(View.GONE);
			nearbyListView.setVisibility(View.VISIBLE);
			searchResultText.setText("");
			searchResultText.setVisibility(View.GONE);

			// Returns to the tab saved on entering search mode and records the search view as the
			// tab just left, then rebinds that tab's list to the shared view.
			currentTab = previousTab;
			previousTab = 2;
			if (currentTab == 0) {
				nearbyAdapter = null;
				nearbyAdapter = new AgentAdapter(this, nearbyAgents, itemListener);
				// 设置适配器
				nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
				nearbyAdapter.notifyDataSetChanged();
			} else if (currentTab == 1) {
				nearbyAdapter = null;
				nearbyAdapter = new AgentAdapter(this, subscribedAgents, itemListener);
				// 设置适配器
				nearbyListView.getRefreshableView().setAdapter(nearbyAdapter);
				nearbyAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The cancel button animates in only when hidden, so repeated taps on the box do not replay
	 * the animation.
	 */
	private void showSearchBox() {
		searchLayout.setBackgroundResource(R.drawable.input_box_bg_select);
		if (searchCancel.getVisibility() == View.GONE) {
			searchCancel.setVisibility(View.VISIBLE);
			searchCancel.startAnimation(slideInAnim);
		}
	}

	/**
	 * 解析附近经销商JSON
	 *
	 * @return 经销商List
	 */
	protected List<AgentInfo> parseNearbyAgents(final String json, final boolean clear) {
		if (json == null) {
			return null;
		}
		try {
			final JSONTokener jsonTokener = new JSONTokener(json);
			final JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			// TotalPages arrives as a string; a non-numeric value throws and ends parsing in the
			// catch block.
			nearbyTotalPages = Integer.valueOf(jsonObject.getString("TotalPages"));
			final JSONArray items = jsonObject.getJSONArray("Items");
			String totalItems = "";
			// The raw text, not the parsed object, is checked for TotalItems; when present, a
			// summary text built around the count is saved to preferences.
			if (json.contains("TotalItems")) {
				totalItems = jsonObject.getString("TotalItems");
				PrefsUtils.putString("KEY_AGENT_INFO", getString(R.string.nearby) + totalItems + getString(R.string.subscribe_count), this);
			}

			// clear is true for the first page, replacing the list, and false for later pages,
			// which are appended.
			if (clear) {
				nearbyAgents.clear();
			}

			// Each field is read with getString, so an item missing a key throws and stops the
			// loop, keeping the items already added.
			for (int i = 0; i < items.length(); i++) {
				final JSONObject item = (JSONObject) items.get(i);
				final AgentInfo nearbyAgent = new AgentInfo();
				nearbyAgent.setAgent_id(item.getString("C_distributorid"));
				nearbyAgent.setAdderss(item.getString("C_address"));
				nearbyAgent.setAgentName(item.getString("C_name"));
				nearbyAgent.setAssistTel(item.getString("C_aidphone"));
				nearbyAgent.setDistance(item.getString("Distance"));
				nearbyAgent.setLatitude(item.getString("C_latitude"));
				nearbyAgent.setLongitude(item.getString("C_longitude"));
				nearbyAgent.setServiceTel(item.getString("C_servicephone"));
				nearbyAgent.setLocalLatitude(item.getString("GpsLatitude"));
				nearbyAgent.setLocalLongitude(item.getString("GpsLongitude"));
				nearbyAgents.add(nearbyAgent);
			}
		} catch (Exception e) {
			Log.i("toyota", e.toString());
		}

		return nearbyAgents;
	}

	/**
	 * 解析我的经销商JSON
	 *
	 * @return 经销商List
	 */
	protected List<AgentInfo> parseSubscribedAgents(final String json, final boolean clear) {
		// A null input returns null. Parse errors are logged and also return null.
		if (json == null) {
			return null;
		}
		try {
			final JSONTokener jsonTokener = new JSONTokener(json);
			final JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			// A failure after this point returns null, yet subscribedAgents keeps whatever items
			// were already cleared or added.
			subscribeTotalPages = Integer.valueOf(jsonObject.getString("TotalPages"));
			final JSONArray items = jsonObject.getJSONArray("Items");
			if (clear) {
				subscribedAgents.clear();
			}

			for (int i = 0; i < items.length(); i++) {
				final JSONObject item = (JSONObject) items.get(i);
				final AgentInfo subscribedAgent = new AgentInfo();
				subscribedAgent.setAgent_id(item.getString("C_distributorid"));
				subscribedAgent.setAdderss(item.getString("C_address"));
				subscribedAgent.setAgentName(item.getString("C_name"));
				subscribedAgent.setAssistTel(item.getString("C_aidphone"));
				subscribedAgent.setDistance(item.getString("Distance"));
				subscribedAgent.setLatitude(item.getString("C_latitude"));
				subscribedAgent.setLongitude(item.getString("C_longitude"));
				subscribedAgent.setServiceTel(item.getString("C_servicephone"));
				subscribedAgent.setLocalLatitude(item.getString("GpsLatitude"));
				subscribedAgent.setLocalLongitude(item.getString("GpsLongitude"));
				// Every dealer in this response is marked subscribed, which the other two parsers
				// leave unset.
				subscribedAgent.setSubscribe(true);
				subscribedAgents.add(subscribedAgent);
			}
		} catch (Exception e) {
			Log.i("toyota", e.toString());
			return null;
		}

		return subscribedAgents;
	}

	/**
	 * 解析经销商搜索结果
	 *
	 * @return 经销商List
	 */
	protected List<AgentInfo> parseSearchAgents(final String json, final boolean clear) {
		// A null input returns null. Errors are logged and also return null.
		if (json == null) {
			return null;
		}
		try {
			final JSONTokener jsonTokener = new JSONTokener(json);
			final JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			searchTotalPages = Integer.valueOf(jsonObject.getString("TotalPages"));
			// TotalItems is required here, unlike in parseNearbyAgents; if it is absent the whole
			// page fails and null is returned.
			totalItems = Integer.valueOf(jsonObject.getString("TotalItems"));
			final JSONArray items = jsonObject.getJSONArray("Items");

			if (clear) {
				searchResults.clear();
			}
			for (int i = 0; i < items.length(); i++) {
				final JSONObject item = (JSONObject) items.get(i);
				final AgentInfo agent = new AgentInfo();
				agent.setAgent_id(item.getString("C_distributorid"));
				agent.setAdderss(item.getString("C_address"));
				agent.setAgentName(item.getString("C_name"));
				agent.setAssistTel(item.getString("C_aidphone"));
				agent.setDistance(item.getString("Distance"));
				agent.setLatitude(item.getString("C_latitude"));
				agent.setLongitude(item.getString("C_longitude"));
				agent.setServiceTel(item.getString("C_servicephone"));
				agent.setLocalLatitude(item.getString("GpsLatitude"));
				agent.setLocalLongitude(item.getString("GpsLongitude"));
				searchResults.add(agent);
			}
		} catch (Exception e) {
			Log.i("toyota", e.toString());
			return null;
		}

		return searchResults;
	}

	/**
	 * Opens the dialer with the number filled in; ACTION_DIAL lets the user confirm rather than
	 * calling directly.
	 */
	public void dial(final String tel) {
		final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back while search results show leaves the search instead of closing the screen; in tabs
		// 0 and 1 it behaves normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 2) {
			cancelSearch();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 启动路径规划
	 */
	void startRoutePlan(final Bundle bundle) {
		if (bundle != null) {
			navigateWithBundle(RoutPlanActivity.class, bundle, false);
		} else {
			navigateTo(RoutPlanActivity.class, false);
		}
	}

	/**
	 * Per-item actions raised from the dealer list rows; the implementation created in initViews
	 * is shared by both adapters.
	 */
	public interface ItemActionListener {
		void onSubscribe(final int position);

		void onDetail(final int position);

		void onDial(final int position);

		void onNavigate(final int position);

		void onSelect(final int position);
	}

	/**
	 * listener
	 */
	ResultCallback.BaseCallback<AgentInfo> detailCallback;

	/**
	 * 初始化和设置activity的标题栏
	 */
	@Override
	protected void initTitle() {
		setTitle(R.string.agency_activty);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.right_btn_map_bg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is stopped only if it is running, since onCreate starts it but it may have
		// stopped already.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
	}

}
