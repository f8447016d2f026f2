/*
 * Callback for the car-center request: convert hands the raw body to MainActivity.saveRecordCounts
 * and yields null, so onResult and isSuccess do nothing; failures are only logged.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

class MainActivityCarCenterCallback extends ResultCallback.BaseCallback{
    final MainActivity activity;
    
    MainActivityCarCenterCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        isSuccess((String)result);
    }
    
    @Override
    public Object convert(String bodyString) {
        return loadCarCenter(bodyString);
    }
    
    public void isSuccess(String s) {
        
    }

    @Override
    public void onError(String errCode, String errMsg) {
       AppLogger.logInfo(AppLogger.appDirName, "get car center info :" + errMsg);
    }
    
    
    /**
     * The body is stored here, during conversion, rather than in onResult.
     */
    public String loadCarCenter(String result) {
        activity.saveRecordCounts(result);
        return null;
    }

}
