// A plain stand-in for afinal's AjaxCallBack: the result of an asynchronous request.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** The response body, on the main thread. */
    public void onSuccess(T t) {
    }

    /** A failed request: the cause, the HTTP status (0 when there was none) and a message. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
