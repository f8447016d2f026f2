/*
 * Lets the user change the province and city in their profile through a two-level picker. onCreate
 * parses provinces from the asset data/ChinaArea.xml and shows them in a pinned-header list next
 * to a BladeView letter index. Both levels are grouped the same way: items are bucketed by their
 * lowercased first-pinyin value, the buckets are sorted, and each bucket's start position is
 * recorded for the adapters. showCities regroups whatever is in cities and builds a fresh adapter,
 * and the back key returns from the city level to the province level. saveArea sends a copy of the
 * user with the new province and city through ToyotaService.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.CityListAdapter;
import com.fenvatro.toyota.adapter.CitySelectAdapter;
import com.fenvatro.toyota.entity.CityInfo;
import com.fenvatro.toyota.entity.ProvinceInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ProvinceXmlParser;
import com.fenvatro.toyota.widgets.BladeView;
import com.fenvatro.toyota.widgets.PinnedHeaderListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyCityActivity extends BaseActivity {
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";

	PinnedHeaderListView provinceList;
	PinnedHeaderListView cityList;

	private BladeView indexBar;
	private List<ProvinceInfo> provinces;
	CitySelectAdapter provinceAdapter;
	List<CityInfo> cities;
	private CityListAdapter cityAdapter;

	/**
	 * For each level these hold the sorted bucket keys, a map from each key to its items, the
	 * start position of each bucket in key order, and a map from each key to that start position.
	 */
	private List<String> provinceLetters;
	private List<String> cityLetters;
	private Map<String, List<ProvinceInfo>> provinceSections;
	private Map<String, List<CityInfo>> citySections;
	private List<Integer> provinceIndexes;
	Map<String, Integer> provinceLetterPos;
	private List<Integer> cityIndexes;
	Map<String, Integer> cityLetterPos;
	/**
	 * Values that start with a letter get their own bucket; anything else is collected under "#".
	 */
	String letterPattern = "^[a-z,A-Z].*$";

	private int titleRes;
	private String content;
	private ResultCallback.BaseCallback<String> saveCallback;

	private UserInfo currentUser = null;
	/**
	 * True while the province list is the active level; onKeyDown reads it to decide whether back
	 * leaves the screen.
	 */
	boolean showingProvinces = true;
	/**
	 * Hold the names last passed to saveArea.
	 */
	String selectedCity = "";
	String selectedProvince = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyarea);
		this.readIntent();
		this.initViews();
		this.initSaveCallback();
		this.initListeners();
		currentUser = app.getUserInfo();

		// A failure while opening or parsing the asset is only logged, and provinces keeps its
		// previous value.
		try {
			InputStream inputStream = this.getResources().getAssets()
					.open("data/ChinaArea.xml");
			provinces = new ProvinceXmlParser().parseProvinces(inputStream);
		} catch (Exception e) {
			Log.i("city", e.toString());
		}
		showProvinces();
	}

	private void initSaveCallback() {
		saveCallback = new ModifyCityCallback(this);
	}

	@Override
	protected void initTitle() {
		this.setTitle(R.string.modify_area);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	protected void initViews() {
		provinceList = (PinnedHeaderListView) findViewById(R.id.provinces_list);
		cityList = (PinnedHeaderListView) findViewById(R.id.citys_list);
		indexBar = (BladeView) findViewById(R.id.citys_bladeview);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(new ModifyCityToggleListener(this));
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		cityList.setOnItemClickListener(new CityClickListener(this));
		indexBar.setOnItemClickListener(new BladeLetterListener(this));
		indexBar.setVisibility(View.GONE);
	}

	private void showProvinces() {
		showingProvinces = true;
		// The province grouping is rebuilt before the adapter is created, because the adapter is
		// given those lists and maps.
		initActionBarViews();
		provinceAdapter = new CitySelectAdapter(this, provinces, provinceSections, provinceLetters, provinceIndexes);
		provinceList.setAdapter(provinceAdapter);
		// The same adapter is also registered as the list's scroll listener.
		provinceList.setOnScrollListener(provinceAdapter);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		provinceList.setHeaderView(layoutInflater.inflate(
				R.layout.biz_plugin_weather_list_group_item, provinceList,
				false));
		indexBar.setVisibility(View.VISIBLE);
	}

	final void showCities() {

		showingProvinces = false;
		// cities must already hold the city list at this point, because the grouping iterates over
		// it.
		initActionBar();

		if (cityAdapter != null) {
			cityAdapter = null;
		}
		// A new adapter is built on each call, so the list always shows the latest grouping.
		cityAdapter = new CityListAdapter(this, cities, citySections, cityLetters, cityIndexes);
		cityList.setAdapter(cityAdapter);
		cityList.setOnScrollListener(cityAdapter);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		cityList.setHeaderView(layoutInflater.inflate(
				R.layout.biz_plugin_weather_list_group_item, cityList, false));
		indexBar.setVisibility(View.VISIBLE);
	}

	// 按拼音首字母给城市分组，非字母归入"#"
	public void initActionBar() {
		// Example: values "B", "A", "B" and "3" give the keys "b", "a" and "#". Sorted, these
		// become "#", "a", "b" with bucket sizes 1, 1 and 2, so the start positions are 0, 1 and
		// 2. The key is the whole lowercased value, not just its first character.
		int count = 0;
		cityLetters = new ArrayList<String>();
		citySections = new HashMap<String, List<CityInfo>>();
		cityIndexes = new ArrayList<Integer>();
		cityLetterPos = new HashMap<String, Integer>();
		String tmpStr;
		for (CityInfo city : cities) {
			tmpStr = city.getFirstPY().toLowerCase();
			if (tmpStr.matches(letterPattern)) {
				if (cityLetters.contains(tmpStr)) {
					citySections.get(tmpStr).add(city);
				} else {
					cityLetters.add(tmpStr);
					List<CityInfo> tmpCities = new ArrayList<CityInfo>();
					tmpCities.add(city);
					citySections.put(tmpStr, tmpCities);
				}
			} else {
				if (cityLetters.contains("#")) {
					citySections.get("#").add(city);
				} else {
					cityLetters.add("#");
					List<CityInfo> tmpCities = new ArrayList<CityInfo>();
					tmpCities.add(city);
					citySections.put("#", tmpCities);
				}
			}
		}

		// "#" sorts before every key that starts with a letter, so the non-letter bucket comes
		// first whenever it exists.
		Collections.sort(cityLetters);

		// Each start position is the running total of the sizes of all earlier buckets.
		for (int i = 0; i < cityLetters.size(); i++) {
			cityLetterPos.put(cityLetters.get(i), count);
			cityIndexes.add(count);
			count += citySections.get(cityLetters.get(i)).size();
		}
	}

	// 按拼音首字母给省份分组，非字母归入"#"
	public void initActionBarViews() {

		// Applies the same grouping to provinces. All four structures are recreated on every call.
		int count = 0;
		provinceLetters = new ArrayList<String>();
		provinceSections = new HashMap<String, List<ProvinceInfo>>();
		provinceIndexes = new ArrayList<Integer>();
		provinceLetterPos = new HashMap<String, Integer>();
		String tmpStr;

		for (ProvinceInfo province : provinces) {

			tmpStr = province.getFirstPY().toLowerCase();

			if (tmpStr.matches(letterPattern)) {
				if (provinceLetters.contains(tmpStr)) {
					provinceSections.get(tmpStr).add(province);
				} else {
					provinceLetters.add(tmpStr);
					List<ProvinceInfo> tmpProvinces = new ArrayList<ProvinceInfo>();
					tmpProvinces.add(province);
					provinceSections.put(tmpStr, tmpProvinces);
				}
			} else {
				if (provinceLetters.contains("#")) {
					provinceSections.get("#").add(province);
				} else {
					provinceLetters.add("#");
					List<ProvinceInfo> tmpProvinces = new ArrayList<ProvinceInfo>();
					tmpProvinces.add(province);
					provinceSections.put("#", tmpProvinces);
				}
			}
		}

		Collections.sort(provinceLetters);

		for (int i = 0; i < provinceLetters.size(); i++) {
			provinceLetterPos.put(provinceLetters.get(i), count);
			provinceIndexes.add(count);
			count += provinceSections.get(provinceLetters.get(i)).size();
		}
	}

	public void saveArea(String province, String city) {

		// The chosen names are stored in fields before the request is sent.
		selectedCity = city;
		selectedProvince = province;
		// Changes are made to a copy, so currentUser keeps its old province and city. When
		// currentUser is null, nothing is sent and no progress is shown.
		UserInfo currentUserTmp = copyUser(currentUser);
		if (currentUserTmp != null) {
			showProgress(R.string.modify_ing);
			currentUserTmp.setProvince(province);
			currentUserTmp.setCity(city);
			ToyotaService.create(this).modifyUserInfo(currentUserTmp, saveCallback); 
		}
	}

	protected void readIntent() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			this.titleRes = bundle.getInt(EXTRA_TITLE);
			this.content = bundle.getString(EXTRA_CONTENT);
		}
	}

	/**
	 * Copies only the id, nick name, real name, sex, province, city, email and phone; every other
	 * field of the result keeps the default of a new UserInfo.
	 */
	private UserInfo copyUser(UserInfo user) {
		if (user == null)
			return null;
		UserInfo result = new UserInfo();
		result.setId(user.getId());
		result.setNickName(user.getNickName());
		result.setRealName(user.getRealName());
		result.setSex(user.getSex());
		result.setProvince(user.getProvince());
		result.setCity(user.getCity());
		result.setEmail(user.getEmail());
		result.setTelPhone(user.getTelPhone());
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the city level, back hides the city list, shows the province list and consumes the
		// key. On the province level, and for every other key, the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!showingProvinces) {
				showingProvinces = true;
				cityList.setVisibility(View.GONE);
				provinceList.setVisibility(View.VISIBLE);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
