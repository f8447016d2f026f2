/*
 * On a tap in the city list, looks up the city at that row through the list's own adapter and
 * saves it together with the already chosen selectedProvince.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.adapter.CityListAdapter;
import com.fenvatro.toyota.entity.CityInfo;

class CityClickListener implements AdapterView.OnItemClickListener {

	CityClickListener(ModifyCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long pos) {
		CityListAdapter adapter = (CityListAdapter) this.activity.cityList
				.getAdapter();
		CityInfo city = adapter.getCity(position);
		this.activity.saveArea(this.activity.selectedProvince,
				city.getName());
	}

	final ModifyCityActivity activity;

}
