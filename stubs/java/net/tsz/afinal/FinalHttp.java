// A stand-in for afinal's FinalHttp: posts forms with HttpURLConnection.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

    /** Background threads for post(); daemons, so they never keep the process alive. */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalHttp");
            t.setDaemon(true);
            return t;
        }
    });

    private String charset = "UTF-8";
    private int timeout = 30000;

    public void configCharset(String charSet) {
        if (charSet != null && charSet.length() > 0) {
            charset = charSet;
        }
    }

    /** Connect and read timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Posts the form on a background thread and reports to callBack (may be null) on the main
     * looper: onSuccess with the body, or onFailure. An exception thrown by onSuccess goes to
     * onFailure.
     */
    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = send(url, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, callBack);
                    }
                });
            }
        });
    }

    /** Posts the form and blocks; returns the body String, or null on any failure. */
    public Object postSync(String url, AjaxParams params) {
        Response response = send(url, params);
        return response.error == null ? response.body : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Response response, AjaxCallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        if (response.error != null) {
            callBack.onFailure(response.error, response.status, response.error.getMessage());
            return;
        }
        try {
            callBack.onSuccess((T) response.body);
        } catch (Exception e) {
            callBack.onFailure(e, 0, e.getMessage());
        }
    }

    private Response send(String url, AjaxParams params) {
        Response response = new Response();
        HttpURLConnection conn = null;
        try {
            byte[] form = (params == null ? "" : params.toFormBody(charset)).getBytes(charset);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + charset);
            conn.setFixedLengthStreamingMode(form.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(form);
            } finally {
                out.close();
            }
            response.status = conn.getResponseCode();
            if (response.status < 200 || response.status >= 300) {
                throw new IOException("HTTP " + response.status + " " + conn.getResponseMessage());
            }
            response.body = readAll(conn.getInputStream(), charset);
        } catch (Exception e) {
            response.error = e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private static String readAll(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }

    /** What one request gave: the body, or an error with the HTTP status (0 if none). */
    private static final class Response {
        String body;
        Throwable error;
        int status;
    }
}
