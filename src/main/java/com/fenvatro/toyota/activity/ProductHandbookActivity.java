/*
 * Shows a menu of four handbook icons. Tapping any icon opens ProductHandbookDetailActivity with a
 * "type" extra holding a string resource id, which the detail screen uses both as its title and to
 * choose the page it loads. This activity is the listener for all four icon layouts and for the
 * home button, which closes it.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

/**
 * 产品手册类
 * */
public class ProductHandbookActivity extends BaseActivity implements
		View.OnClickListener, MyCustomIconLayout.IconLayoutListener {
	/**
	 * This activity is the listener for all four layouts. Only whole-layout clicks act, and the
	 * left and right image callbacks are empty.
	 */
	MyCustomIconLayout carCareLayout;
	MyCustomIconLayout carPlayLayout;
	MyCustomIconLayout customLampLayout;
	MyCustomIconLayout magazineLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_handbook);
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		carCareLayout = (MyCustomIconLayout) findViewById(R.id.icon_carcare_handbook);
		carPlayLayout = (MyCustomIconLayout) findViewById(R.id.icon_carplay_handbook);
		customLampLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_lamb);
		magazineLayout = (MyCustomIconLayout) findViewById(R.id.icon_magazine);
	}

	@Override
	protected void initListeners() {
		carCareLayout.setListener(this);
		carPlayLayout.setListener(this);
		customLampLayout.setListener(this);
		magazineLayout.setListener(this);

		// homeButton comes from BaseActivity, and its id is the main_actionbar_homeButton case in
		// onClick.
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.production_activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			this.finish();
			break;
		}

	}

	@Override
	public void OnLeftImgClick(View view) {

	}

	@Override
	public void OnRightImgClick(View view) {

	}

	@Override
	public void OnLayoutClick(View view) {
		// The resource id doubles as the key that the detail screen switches on, so a new icon
		// needs a matching case in its configureWebView.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.icon_carcare_handbook:
			bundle.putInt("type", R.string.carcare_activty);
			navigateWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		case R.id.icon_carplay_handbook:
			bundle.putInt("type", R.string.carplay_activty);
			navigateWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		case R.id.icon_custom_lamb:
			bundle.putInt("type", R.string.lamp_activty);
			navigateWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		case R.id.icon_magazine:
			bundle.putInt("type", R.string.magazine_activty);
			navigateWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		}
	}

}
