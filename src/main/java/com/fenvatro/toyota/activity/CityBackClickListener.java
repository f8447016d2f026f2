/*
 * Back button of the city picker: from the city list it goes back to the province list, and from
 * the province list it closes the screen.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {

    CityBackClickListener(SelectCityActivity activity) { this.activity = activity; }
    final SelectCityActivity activity;

    @Override
    public void onClick(View v) {
        if (!activity.showingProvinces) {
            activity.showingProvinces = true;
            activity.cityList.setVisibility(View.GONE);
            activity.provinceList.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
