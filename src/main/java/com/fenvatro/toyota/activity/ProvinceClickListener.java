/*
 * Handles a tap in the province list. A province with exactly one city is saved at once, using its
 * own name as both province and city; otherwise it becomes selectedProvince and the view switches
 * to its city list.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.ProvinceInfo;

class ProvinceClickListener implements AdapterView.OnItemClickListener {

	ProvinceClickListener(ModifyCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long itemId) {
		ProvinceInfo info = this.activity.provinceAdapter.getProvince(position);
		if (info.getCities().size() == 1)
			this.activity.saveArea(info.getName(), info.getName());
		else {
			this.activity.selectedProvince = info.getName();
			this.activity.provinceList.setVisibility(View.GONE);
			this.activity.cityList.setVisibility(View.VISIBLE);
			this.activity.cities = info.getCities();
			this.activity.showCities();
		}
	}

	final ModifyCityActivity activity;
}
