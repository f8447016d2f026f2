/*
 * Lets the user pick a city and its province from letter-indexed, pinned-header lists. Province
 * data is parsed from the asset data/ChinaArea.xml. buildProvinces and buildCities group entries
 * by lower-cased first pinyin into a sorted letter list, per-letter lists and section start
 * positions, and these feed the adapters and the side letter bar. showProvinces fills the province
 * list, and showCities fills the city list from the cities field, which must be set before it is
 * called. setSelectedArea returns "city province" through finishWithResult, and Back while cities
 * are shown returns to the province list instead of leaving.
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
import com.fenvatro.toyota.utils.ProvinceXmlParser;
import com.fenvatro.toyota.widgets.BladeView;
import com.fenvatro.toyota.widgets.PinnedHeaderListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity {
	public static final String TITLE_KEY = "title";
	public static final String CONTENT_KEY = "content";

	PinnedHeaderListView provinceList, cityList;
	private BladeView letterBar;
	private List<ProvinceInfo> provinces;
	CitySelectAdapter provinceAdapter;
	List<CityInfo> cities;
	private CityListAdapter cityAdapter;

	private List<String> provinceLetters;
	private List<String> cityLetters;
	private Map<String, List<ProvinceInfo>> provincesByLetter;
	private Map<String, List<CityInfo>> citiesByLetter;
	private List<Integer> provinceSections;
	Map<String, Integer> provinceLetterPos;

	private List<Integer> citySections;
	Map<String, Integer> cityLetterPos;
	/**
	 * Any first-pinyin string that does not match this pattern is grouped under "#".
	 */
	String letterPattern = "^[a-z,A-Z].*$";

	private int titleRes;
	private UserInfo user = null;
	/**
	 * True while the province list is the active level. onKeyDown reads it to decide whether Back
	 * leaves the screen.
	 */
	boolean showingProvinces = true;
	private String content;
	private String selectedProvince = "";
	String selectedCity = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyarea);
		readIntent();
		initViews();
		initListeners();
		// Parsing happens after initViews and initListeners, because showProvinces right after it
		// needs provinceList and letterBar.
		try {
			InputStream in = getResources().getAssets().open("data/ChinaArea.xml");
			provinces = new ProvinceXmlParser().parseProvinces(in);
		} catch (Exception e) {
			Log.i("city", e.toString());
		}
		showProvinces();
	}

	@Override
	protected void initViews() {
		provinceList = (PinnedHeaderListView) findViewById(R.id.provinces_list);
		cityList = (PinnedHeaderListView) findViewById(R.id.citys_list);
		letterBar = (BladeView) findViewById(R.id.citys_bladeview);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(new CityBackClickListener(this));
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		letterBar.setOnItemClickListener(new CityIndexListener(this));
		letterBar.setVisibility(View.GONE);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.modify_area);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	private void showProvinces() {
		showingProvinces = true;
		// The grouping must be rebuilt before the adapter is created, because it replaces the
		// letter list, map and section list that the adapter receives.
		buildProvinces();
		provinceAdapter = new CitySelectAdapter(this, provinces,
				provincesByLetter, provinceLetters, provinceSections);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnScrollListener(provinceAdapter);
		provinceList.setHeaderView(LayoutInflater.from(this).inflate(
				R.layout.biz_plugin_weather_list_group_item, provinceList,
				false));
		letterBar.setVisibility(View.VISIBLE);
	}

	final void showCities() {
		showingProvinces = false;
		// Rebuilds every city index from the current cities list, then gives the city list a new
		// adapter over those fresh structures.
		buildCities();
		cityAdapter = null;
		cityAdapter = new CityListAdapter(this, cities, citiesByLetter,
				cityLetters, citySections);
		cityList.setAdapter(cityAdapter);
		cityList.setOnScrollListener(cityAdapter);
		cityList.setHeaderView(LayoutInflater.from(SelectCityActivity.this)
				.inflate(R.layout.biz_plugin_weather_list_group_item, cityList,
						false));
		letterBar.setVisibility(View.VISIBLE);
	}

	// groups the cities by the first letter of their pinyin, non-letters under "#"
	public void buildCities() {
		cityLetters = new ArrayList<String>();
		citiesByLetter = new HashMap<String, List<CityInfo>>();
		citySections = new ArrayList<Integer>();
		cityLetterPos = new HashMap<String, Integer>();
		// A letter is appended the first time it is seen, so each group keeps the order in which
		// its cities appear in the cities list.
		int i = 0;
		for (CityInfo city : cities) {
			// Lower-casing puts "B" and "b" into one group.
			String firstLetter = city.getFirstPY().toLowerCase();
			if (firstLetter.matches(letterPattern)) {
				if (cityLetters.contains(firstLetter)) {
					citiesByLetter.get(firstLetter).add(city);
				} else {
					cityLetters.add(firstLetter);
					List<CityInfo> items = new ArrayList<CityInfo>();
					items.add(city);
					citiesByLetter.put(firstLetter, items);
				}
			} else {
				if (cityLetters.contains("#")) {
					citiesByLetter.get("#").add(city);
				} else {
					cityLetters.add("#");
					List<CityInfo> items = new ArrayList<CityInfo>();
					items.add(city);
					citiesByLetter.put("#", items);
				}
			}
		}
		// "#" sorts before every lower-case letter, so the non-letter group, if any, comes first.
		Collections.sort(cityLetters);
		// pos is the flat-list index where each letter's group begins. With 3 cities under "a" and
		// 2 under "b", "a" maps to 0 and "b" maps to 3.
		int pos = 0;
		for (i = 0; i < cityLetters.size(); i++) {
			cityLetterPos.put(cityLetters.get(i), pos);
			citySections.add(pos);
			pos += citiesByLetter.get(cityLetters.get(i)).size();
		}
	}

	// groups the provinces by the first letter of their pinyin, non-letters under "#"
	public void buildProvinces() {
		provinceLetters = new ArrayList<String>();
		provincesByLetter = new HashMap<String, List<ProvinceInfo>>();
		provinceSections = new ArrayList<Integer>();
		provinceLetterPos = new HashMap<String, Integer>();
		int i = 0;
		// Same grouping as buildCities, applied to provinces, which must already be parsed.
		for (ProvinceInfo province : provinces) {
			String firstLetter = province.getFirstPY().toLowerCase();
			if (firstLetter.matches(letterPattern)) {
				if (provinceLetters.contains(firstLetter)) {
					provincesByLetter.get(firstLetter).add(province);
				} else {
					provinceLetters.add(firstLetter);
					List<ProvinceInfo> items = new ArrayList<ProvinceInfo>();
					items.add(province);
					provincesByLetter.put(firstLetter, items);
				}
			} else {
				if (provinceLetters.contains("#")) {
					provincesByLetter.get("#").add(province);
				} else {
					provinceLetters.add("#");
					List<ProvinceInfo> items = new ArrayList<ProvinceInfo>();
					items.add(province);
					provincesByLetter.put("#", items);
				}
			}
		}
		Collections.sort(provinceLetters);
		// As for cities, 4 provinces under "a" and 1 under "b" give section starts 0 and 4.
		int pos = 0;
		for (i = 0; i < provinceLetters.size(); i++) {
			provinceLetterPos.put(provinceLetters.get(i), pos);
			provinceSections.add(pos);
			pos += provincesByLetter.get(provinceLetters.get(i)).size();
		}
	}

	public void setSelectedArea(String city, String province) {
		selectedProvince = province;
		selectedCity = city;
		// The result is the city, a single space and the province, so city "X" and province "Y"
		// give "X Y".
		finishWithResult(new StringBuilder(String.valueOf(selectedCity)).append(" ").append(selectedProvince).toString());
	}

	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			titleRes = extras.getInt(TITLE_KEY);
			content = extras.getString(CONTENT_KEY);
		}
	}

	/**
	 * Builds a new UserInfo by copying id, nickname, real name, sex, province, city, email and
	 * phone one by one, and returns null for null input.
	 */
	private UserInfo copyUserInfo(UserInfo info) {
		if (info == null) {
			return null;
		}
		UserInfo des = new UserInfo();
		des.setId(info.getId());
		des.setNickName(info.getNickName());
		des.setRealName(info.getRealName());
		des.setSex(info.getSex());
		des.setProvince(info.getProvince());
		des.setCity(info.getCity());
		des.setEmail(info.getEmail());
		des.setTelPhone(info.getTelPhone());
		return des;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = true;
		// back from the city list returns to the province list
		if (keyCode == KeyEvent.KEYCODE_BACK && !showingProvinces) {
			showingProvinces = true;
			cityList.setVisibility(View.GONE);
			provinceList.setVisibility(View.VISIBLE);
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}
}
