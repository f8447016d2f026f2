/*
 * Static helpers that write strings, streams and bitmaps to a path, and delete files. Each entry
 * point first calls ensureFile, which creates missing parent directories and an empty file. Errors
 * are logged rather than thrown, and the boolean methods report success as true. The closeQuietly
 * overloads close streams in finally blocks, so a close failure is only logged.
 */
package com.fenvatro.toyota.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final String TAG = "FileUtil";

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Because ensureFile creates a missing file first, a path that did not exist is created and
     * then deleted, so this can return true even then.
     */
    public static boolean deleteFile(String path) {
        File toFile = ensureFile(path);
        if (toFile.exists()) {
            return toFile.delete();
        }
        return false;
    }

    public static boolean writeString(String s, String path) {
        return writeString(s, path, false);
    }

    /**
     * With append false the file is truncated. The string is written as UTF-8, and true is
     * returned only if the write finished.
     */
    public static boolean writeString(String s, String path, boolean append) {
        File toFile = ensureFile(path);
        OutputStream out = null;
        boolean b = false;
        try {
            out = new FileOutputStream(toFile, append);
            out.write(s.getBytes("UTF-8"));
            b = true;
        } catch (Exception ex) {
            Log.d(TAG, ex.toString());
        } finally {
            closeQuietly(out);
        }
        return b;
    }

    public static boolean copyStream(InputStream in, String path) {
        return copyStream(in, path, false);
    }

    /**
     * @param in     要写入文件的 InputStream
     * @param path   文件路径
     * @param append 是否追加
     * @return 写入成功与否
     */
    public static boolean copyStream(InputStream in, String path, boolean append) {
        // A null stream returns false before any file is created.
        if (in == null) {
            return false;
        }
        File toFile = ensureFile(path);
        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        boolean rc = false;
        try {
            bin = new BufferedInputStream(in);
            bout = new BufferedOutputStream(new FileOutputStream(toFile, append));
            byte[] bs = new byte[BUFFER_SIZE];
            int len = -1;
            long startTime = System.currentTimeMillis();
            // The loop reads from in directly; bin is used only when closing.
            while ((len = in.read(bs)) > 0) {
                bout.write(bs, 0, len);
            }
            bout.flush();
            rc = true;
            Log.i(TAG, "FileUtil.destPath=" + path + ", time=" + (System.currentTimeMillis() - startTime));
        } catch (Exception ex) {
            Log.d(TAG, ex.toString());
        } finally {
            closeQuietly(bout);
            // Closing bin also closes in, so the caller's stream is closed when this returns.
            closeQuietly(bin);
        }
        return rc;
    }

    /**
     * The file is created only when it is missing. A path with no parent directory throws inside
     * the try, and is logged. The File object is returned even if creation failed.
     */
    public static File ensureFile(String path) {
        File file = new File(path);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.toString());
        }
        return file;
    }

    private static void closeQuietly(InputStream connection) {
        if (connection != null)
            try {
                connection.close();
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
    }

    private static void closeQuietly(OutputStream connection) {
        if (connection != null)
            try {
                connection.close();
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        File f = FileUtil.ensureFile(path);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // For PNG the quality value of 100 has no effect. The compress result is not checked, and
        // the stream is still flushed and closed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
