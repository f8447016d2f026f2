/*
 * Completes the area choice when a city is tapped. It pairs the province name that the province
 * step stored in selectedCity with the tapped city's name.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.adapter.CityListAdapter;
import com.fenvatro.toyota.entity.CityInfo;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    CityItemClickListener(SelectCityActivity activity) { this.activity = activity; }
    final SelectCityActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityListAdapter adapter = (CityListAdapter) activity.cityList.getAdapter();
        CityInfo city = adapter.getCity(position);
        activity.setSelectedArea(activity.selectedCity, city.getName());
    }
}
