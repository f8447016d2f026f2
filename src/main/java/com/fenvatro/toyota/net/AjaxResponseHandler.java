/*
 * Turns each finished HTTP call into a ResultCallback outcome: the body is cut out of its XML
 * string element, read as a JSON object with code, message and content, and then either passed to
 * the callback's background ParseTask or reported through onError. Transport failures are logged
 * and reported through onError with the library's error number as the code.
 */
package com.fenvatro.toyota.net;

import android.util.Log;

import com.fenvatro.toyota.utils.AppLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The real ajax callback, do deserialize work in an asynchronous style
 */
class AjaxResponseHandler extends AjaxCallBack {

    final ResultCallback.BaseCallback callback;
    AjaxResponseHandler(ResultCallback.BaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        parseResponse((String) o);
    }


    public void parseResponse(String responseValue) {
        // If the opening tag is missing, indexOf gives -1, so index becomes the tag length minus
        // one and fails the check below; an end tag before the content start fails too.
        int index=responseValue.indexOf("<string xmlns=\"http://ns.example/\">");
        index+="<string xmlns=\"http://ns.example/\">".length();
        int end=responseValue.indexOf("</string>");
        if (index < "<string xmlns=\"http://ns.example/\">".length() || end < index) {
            //返回内容解析失败
            callback.onError("1", "网络访问失败，请重试");
            return;
        }
        responseValue=responseValue.substring(index,end);
        AppLogger.logInfo(AppLogger.appDirName,responseValue);
        JSONTokener jsonParser = new JSONTokener(responseValue);
        JSONObject response;
        ApiResult result=null;
        try {
            // A missing code, message or content key throws JSONException and leaves result null,
            // which ends in the generic error below.
            response = (JSONObject) jsonParser.nextValue();
            String code = response.getString("code");
            String message = response.getString("message");
            String content = response.getString("content");
            result=new ApiResult();
            result.setCode(code);
            result.setMessage(message);
            result.setContent(content);
        } catch (JSONException e) {
            Log.i("aaa", e.toString());
        }

        if (result != null) {

            // convert then runs off the main thread, and onResult follows on the main thread
            // through AsyncTask.
            if (callback.isSuccess(result.getCode())) {
                callback.new ParseTask().execute(new String[] { result.getContent() });
            } else {
                callback.onError(result.getCode(), result.getMessage());
            }

        } else {
            //返回内容解析失败
            callback.onError("1", "网络访问失败，请重试");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (t != null) {
            AppLogger.logInfo(AppLogger.appDirName,t.toString());
        }
        AppLogger.logInfo(AppLogger.appDirName,"网络访问失败，请重试");
        callback.onError(String.valueOf(errorNo), "网络访问失败，请重试");
    }
}
