// A stand-in for the old Baidu map API's PopupClickListener.
package com.baidu.mapapi.map;

public interface PopupClickListener {

    /** The shown popup was clicked; index is 0 (a popup is one view here). */
    void onClickedPopup(int index);
}
