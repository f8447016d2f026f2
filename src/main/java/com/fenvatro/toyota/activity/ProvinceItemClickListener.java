/*
 * Handles a tap in the province list. A province with exactly one city completes the choice at
 * once, using the province name for both parts. Otherwise the city list for that province replaces
 * the province list.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.ProvinceInfo;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    ProvinceItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    final SelectCityActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProvinceInfo province = activity.provinceAdapter.getProvince(position);
        if (province.getCities().size() == 1) { //只有一个城市时，不用再选城市就可以得到省市信息
            activity.setSelectedArea(province.getName(), province.getName());
        } else {
            // selectedCity holds the province name here; CityItemClickListener later pairs it with
            // the tapped city.
            activity.selectedCity = province.getName();
            activity.provinceList.setVisibility(View.GONE);
            activity.cityList.setVisibility(View.VISIBLE);
            activity.cities = province.getCities();
            activity.showCities();
        }
    }
}
