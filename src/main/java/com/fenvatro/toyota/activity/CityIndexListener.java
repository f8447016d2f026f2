/*
 * Scrolls the visible province list or city list to the first entry for the letter picked on the
 * side index.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.widgets.BladeView;

class CityIndexListener implements BladeView.OnLetterChangeListener {
    CityIndexListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    final SelectCityActivity activity;

    @Override
    public void onLetterChanged(String letter) {
        // The position maps are looked up with the lower-cased letter, so "B" becomes "b". A
        // letter missing from the map leaves the list where it is.
        String key = letter.toLowerCase();
        if (activity.showingProvinces) {
            if (activity.provinceLetterPos.get(key) != null) {
                activity.provinceList.setSelection(activity.provinceLetterPos.get(key));
            }
        } else {
            if (activity.cityLetterPos.get(key) != null) {
                activity.cityList.setSelection(activity.cityLetterPos.get(key));
            }
        }
    }
}
