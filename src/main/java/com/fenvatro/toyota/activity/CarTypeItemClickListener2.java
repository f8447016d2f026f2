/*
 * Handles a tap in the car-type list: it records that row's type as selectedType, then either
 * returns it at once or submits it to the server, depending on which screen opened the list.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.R;

// 车型列表点击回调。
class CarTypeItemClickListener2 implements AdapterView.OnItemClickListener {

    CarTypeItemClickListener2(SelectCarTypeActivity activity) {
        this.activity = activity;
    }

    final SelectCarTypeActivity activity;
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The row position indexes carTypes directly, so the list adapter must show carTypes in
        // the same order.
        activity.selectedType = activity.carTypes.get(position).getCarType();
        if (activity.titleRes == R.string.regist) {
            // 如果是注册界面，直接返回所选车型
            activity.finishWithResult(activity.selectedType);
        } else {
            // 其他界面，调用修改车型接口
            activity.onCarTypeSelected(activity.selectedType);
        }
    }
}
