/*
 * Downloads a file from a URL on a background thread into the external storage folder toyota/apk,
 * and reports progress through a ValueListener. start() runs run() on a new thread. run() takes
 * the extension and base name from the URL, then download() and doDownload() stream the body to
 * disk in 1 KB chunks. The listener gets the total size through onProgressChanged, whole
 * percentages through onScaleChanged, and the saved path through onTextChanged on success.
 * Failures go to onIndexSelected as state 100, or as 101 when external storage is not mounted.
 * cancel() sets a flag that the copy loop checks between chunks.
 */
package com.fenvatro.toyota.utils;

import android.os.Environment;
import android.webkit.URLUtil;

import com.fenvatro.toyota.listener.ValueListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader implements Runnable {

    /**
     * Values are in milliseconds: 30 s to connect and 60 s per read.
     */
    public static final int CONNECT_TIMEOUT = 1000 * 30;
    public static final int READ_TIMEOUT = 1000 * 60;
    public String url = "";
    /**
     * Both are overwritten by run() from the URL, and the saved file is named fileName + "." +
     * extension.
     */
    private String extension = "apk";
    private String fileName = "update";
    private String lastUrl = "";
    /**
     * run() clears this at start, so only a cancel() made after that point stops the copy loop.
     */
    public boolean cancelled = false;
    private ValueListener listener;
    private String savedPath = "";

    public ApkDownloader(String url, ValueListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread on this same instance, so every thread shares its fields.
     */
    public void start() {
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Any exception that escapes doDownload, including one thrown while closing streams in its
     * finally block, becomes state 100.
     */
    private void download(String url) {

        try {
            if (!url.equals(lastUrl)) {
                lastUrl = url;
            }
            doDownload(url);
        } catch (Exception e) {
            e.printStackTrace();
            notifyState(100);
        }
    }

    void notifyState(int state) {
        if (listener != null) {
            listener.onIndexSelected(state);
        }
    }

    /**
     * 下载文件到 SD 卡
     */
    private void doDownload(String urlStr) throws Exception {
        URL url;
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        if (!URLUtil.isNetworkUrl(urlStr)) {
            notifyState(100);
        } else {
            if (AppUtils.isSdCardMounted()) {
                boolean completed = false;
                try {
                    url = new URL(urlStr);
                    URLConnection con = url.openConnection();
                    con.setConnectTimeout(CONNECT_TIMEOUT);
                    con.setReadTimeout(READ_TIMEOUT);
                    con.connect();
                    // getContentLength returns -1 when the server sends no length; with a negative
                    // count the end-of-stream length check below is skipped.
                    int count = con.getContentLength();
                    if (listener != null) {
                        // 设置进度条最大值
                        listener.onProgressChanged(count);
                    }
                    is = con.getInputStream();
                    if (is == null) {
                        throw new RuntimeException("stream is null");
                    }
                    String savedName = fileName + "." + extension;
                    File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/toyota/apk");

                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    savedPath = Environment.getExternalStorageDirectory() + "/toyota/apk/" + savedName;
                    file = new File(savedPath);

                    // 判断文件目录是否存在，如果存在则删除该文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    byte buf[] = new byte[1024];
                    int num;
                    int current = 0;
                    float scaleCurent = 0;
                    do {
                        num = is.read(buf);
                        if (num == -1) {
                            fos.flush();
                            // When the length is known, success requires the file size to match
                            // it; e.g. count 5000 with 4096 bytes written sends state 100, and
                            // onTextChanged is never called.
                            if (count >= 0 && count != file.length()) {
                                notifyState(100);
                            } else {
                                completed = true;
                            }
                            break;
                        } else {
                            // The flag is checked after a read but before the write, so the chunk
                            // just read is dropped and completed stays false.
                            if (cancelled) {
                                break;
                            }
                            fos.write(buf, 0, num);
                            current += num;
                            if (listener != null) {

                                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25, and Math.round
                                // turns that into 25.0.
                                scaleCurent = (float) ((float) current / (float) count);
                                scaleCurent = scaleCurent * 100;
                                float scale = Math.round(scaleCurent);
                                listener.onScaleChanged(scale);
                            }
                        }
                    } while (true);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyState(100);
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    // The partial file is deleted only after both streams are closed.
                    if (cancelled) {
                        file.delete();
                    }
                }
                // The saved path is reported only after a clean end of stream with a matching
                // length and no cancellation.
                if (completed && listener != null) {
                    listener.onTextChanged(savedPath);
                }
            } else {
                notifyState(101);
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        cancelled = false;
        try {
            // Example: ".../app-v2.APK" gives extension "apk" and fileName "app-v2". A URL with no
            // dot after its last slash makes substring throw, which sends state 100.
            extension = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();
            fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } catch (Exception e) {
            notifyState(100);
            return;
        }
        download(url);
    }
}
