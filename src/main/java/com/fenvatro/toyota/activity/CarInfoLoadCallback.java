/*
 * Loads the car's details. convert parses the JSON array into CarDetailInfo objects. The result
 * handler takes the first one, stores it on the activity and the application, and fills the six
 * subtitle rows. An empty list changes nothing beyond dismissing progress.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class CarInfoLoadCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarInfoActivity activity;

	CarInfoLoadCallback(CarInfoActivity carinfoactivity) {
		super();
		activity = carinfoactivity;
	}

	public void onResult(Object obj) {
		onCarInfoLoaded((List) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	public void onCarInfoLoaded(List<CarDetailInfo> list) {
		activity.dismissProgress();
		// Only index 0 is used; any further entries in the array are ignored.
		if (!list.isEmpty()) {
			CarDetailInfo cardetailinfo = list.get(0);
			activity.carInfo = cardetailinfo;
			activity.app.saveCarDetailInfo(cardetailinfo);
			activity.app.setCarDetailInfo(cardetailinfo);
			// The user id is set on the object after it has already been passed to
			// saveCarDetailInfo and setCarDetailInfo.
			cardetailinfo.setUserid(activity.app.getUserInfo().getId());
			activity.engineLayout.setSubtitle(cardetailinfo.getEngine_num());
			activity.carNumberLayout.setSubtitle(cardetailinfo.getCarNumber());
			activity.carTypeLayout.setSubtitle(cardetailinfo.getCarClass());
			activity.vinLayout.setSubtitle(cardetailinfo.getFrame_num());
			activity.oilTypeLayout.setSubtitle(cardetailinfo.getOilType());
			activity.regNoLayout.setSubtitle(cardetailinfo.getRegister_no());
		}
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		// The server's message s1 is shown as is.
		activity.showToast(s1);
	}

	public List<CarDetailInfo> isSuccess(String s) {
		List arraylist = new ArrayList();
		// The TypeToken subclass keeps the generic element type at runtime, which a plain List
		// class literal would lose.
		CarDetailListToken cardetaillisttoken = new CarDetailListToken(this);
		arraylist.addAll(JsonUtil.fromJsonList(cardetaillisttoken.getType(), s));
		return arraylist;
	}
}
