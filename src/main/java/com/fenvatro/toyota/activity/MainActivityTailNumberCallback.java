/*
 * Tail-number request callback: convert wraps the raw body as a TailNumberInfo, and onResult
 * stores it on MainActivity and posts message 102 so the handler redraws the labels.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.TailNumberInfo;
import com.fenvatro.toyota.net.ResultCallback;

class MainActivityTailNumberCallback extends ResultCallback.BaseCallback{
    final MainActivity activity;
    
    MainActivityTailNumberCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        onTailNumberReceived((TailNumberInfo)result);
    }
    
    @Override
    public Object convert(String result) {
        return isSuccess(result);
    }
   
    public void onTailNumberReceived(TailNumberInfo tailNumberInfo) {
        if (tailNumberInfo != null) {
            activity.tailNumberInfo = tailNumberInfo;
            activity.handler.sendEmptyMessage(102);
        }
    }
    
    @Override
    public void onError(String errCode, String errMsg) {
    }
    

    /**
     * No parsing happens here: the whole body becomes the tail number, so an empty body yields an
     * empty number, which the handler shows as blank labels.
     */
    public TailNumberInfo isSuccess(final String result) {
        TailNumberInfo tailNumberInfo = new TailNumberInfo();
        tailNumberInfo.setTailNumber(result);
        return tailNumberInfo;
    }
    
}
