/*
 * Shares the activity's options list, adapter and selectedIndex with the item click listener and
 * the save callbacks, which read options at selectedIndex, so the index set here must match the
 * options order.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.OilQualityInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the oil quality options: convert parses the JSON list, and onResult fills the option
 * strings.
 */
class OilQualityCallback extends ResultCallback.BaseCallback {

	OilQualityCallback(ModifyGenderAndOilActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(Object oilQualities) {
		showOilQualities((List<OilQualityInfo>) oilQualities);
	}

	@Override
	public void onError(String code, String error) {
		// On error the options stay as they were and only the progress dialog is closed.
		this.activity.dismissProgress();
	}

	@Override
	public Object convert(String text) {
		return isSuccess(text);
	}

	public void showOilQualities(List<OilQualityInfo> oilQualities) {
		this.activity.options.clear();
		// A null parse result leaves options empty instead of failing.
		if (oilQualities != null)
			for (OilQualityInfo oil : oilQualities)
				this.activity.options.add(oil.getType());
		// indexOf gives -1 when currentValue is not among the loaded types; e.g. options [A, B]
		// with currentValue B gives 1.
		this.activity.selectedIndex = this.activity.options
				.indexOf(this.activity.currentValue);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.dismissProgress();
	}

	public List<OilQualityInfo> isSuccess(String response) {
		Type type = new OilQualityListType(this).getType();
		List<OilQualityInfo> oilQualities = JsonUtil.fromJsonList(type,
				response);
		return oilQualities;
	}
	
	final ModifyGenderAndOilActivity activity;
}
