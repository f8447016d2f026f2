/*
 * Defines the callback contract for web calls: createCallback gives the library callback, convert
 * turns response content into T, and onResult or onError report the outcome. BaseCallback fixes
 * the library callback to AjaxResponseHandler and runs convert through ParseTask; ObjectCallback
 * returns content unchanged.
 */
package com.fenvatro.toyota.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

public interface ResultCallback<T> extends Converter<T> {
    AjaxCallBack<String> createCallback();

    /**
     * 成功返回
     */
    void onResult(T result);

    /***
     * 失败
     */
    void onError(String code, String message);



    /***
     * 不对返回的值进行解析
     */
    abstract class ObjectCallback extends BaseCallback<Object> {
        @Override
        public Object convert(String result) {
            return result;
        }
    }

    /***对返回参数进行解析处理*/
    abstract class BaseCallback<T> implements ResultCallback<T> {
        @Override
        public final AjaxCallBack<String> createCallback() {
            return new AjaxResponseHandler(this);
        }

        boolean isSuccess(String result) {
            // A non-empty code ending in 200 passes, so "200" and "1200" succeed while null, empty
            // or "201" fail.
            return !TextUtils.isEmpty(result) && result.endsWith("200");
        }

        /**
         * Inner class, so it must be created through a callback instance, as in callback.new
         * ParseTask(); convert uses only the first argument.
         */
        class ParseTask extends AsyncTask<String, Integer, T> {

            @Override
            protected T doInBackground(String... params0) {
                return parseInBackground(params0);
            }

            protected T parseInBackground(String[] params0) {
                return convert(params0[0]);
            }

            @Override
            protected void onPostExecute(T result) {
                onResult(result);
            }

        }
    }

}
