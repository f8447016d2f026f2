/*
 * Main-screen message loop: code 101 redraws the weather, 102 redraws the tail number, and 103
 * shows the panels that have data, rotates the view switcher and schedules itself again. The
 * weather and tail-number callbacks set the shared activity fields and post 101 or 102, while 103
 * reads the same fields on each tick.
 */
package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.AppLogger;

class MainActivityHandler extends Handler {
	final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                // Skipped when no weather has arrived, so the labels keep their previous text.
                if(activity.weatherInfo != null) {
                    AppLogger.logDebug(MainActivity.TAG, "refresh weather");
                    activity.city.setText(activity.weatherInfo.getCity());
                    // Shows the current temperature value followed by the temperature_symbol
                    // string.
                    activity.currentTemperature.setText(activity.weatherInfo.getCurrentTemp() + activity.getString(R.string.temperature_symbol));
                    activity.temperatureRange.setText(activity.weatherInfo.getTempRange());
                }
                break;
                
            case 102:
                AppLogger.logDebug(MainActivity.TAG, "refresh tail number");
                if(activity.tailNumberInfo != null) {
                    // An empty tail number blanks all three labels, and this inner break leaves
                    // the switch directly.
                    if(activity.tailNumberInfo.getTailNumber().equals("")) {
                        activity.numberText.setText("");
                        activity.numberCity.setText("");
                        activity.numberCityHint.setText("");
                        break;
                    } else {
                        activity.numberText.setText(activity.tailNumberInfo.getTailNumber());
                        // Every non-empty number shows the same fixed city and hint labels.
                        activity.numberCity.setText("北京");
                        activity.numberCityHint.setText("限行");
                    }
                }
                break;
                
            case 103:
                // Each panel becomes visible once its data exists.
                if(activity.tailNumberInfo != null) {
                    activity.numberContent.setVisibility(View.VISIBLE);
                }
                if(activity.weatherInfo != null) {
                    activity.weatherContent.setVisibility(View.VISIBLE);
                }
                if(activity.tailNumberInfo != null && activity.weatherInfo != null) {  //如果同时有两个信息
                    // With both kinds of data, each tick flips between the two children, so they
                    // alternate every ten seconds.
                    activity.viewSwitcher.showNext();
                } else {
                    if(activity.tailNumberInfo != null) {
                        // With only tail-number data, child 1 is forced into view; with only
                        // weather, child 0. A ViewSwitcher's showNext wraps around, so one call
                        // switches in either direction.
                        if(activity.viewSwitcher.getDisplayedChild() == 0) {
                            activity.viewSwitcher.showNext();
                        }
                    } else if(activity.weatherInfo != null) {
                        if(activity.viewSwitcher.getDisplayedChild() == 1) {
                            activity.viewSwitcher.showNext();
                        }
                    }
                }
                // A copy is queued because the message being handled is recycled after dispatch;
                // this makes case 103 repeat every 10000 ms.
                this.sendMessageDelayed(Message.obtain(msg), 10000L);
                break;
        }
    }
}
