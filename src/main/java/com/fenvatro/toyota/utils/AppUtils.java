/*
 * Static helpers for app state and input checks. They cover the foreground check, cache expiry
 * chosen by cache type, regex validators for phone numbers, plates, names and emails, and version
 * and manifest lookups through PackageManager. They also cover the storage-mounted check, half-up
 * rounding, pinyin-based sort keys and an APK install intent. The only mutable state is
 * sdkVersion, which is cached on first use.
 */
package com.fenvatro.toyota.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.fenvatro.toyota.dao.impl.CacheEntry;
import com.fenvatro.toyota.dao.impl.TailNumberCache;
import com.fenvatro.toyota.dao.impl.WeatherCache;
import com.fenvatro.toyota.entity.TailNumberInfo;
import com.fenvatro.toyota.entity.WeatherInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static final String defaultVersion = "1.0.0";
    /**
     * -1 marks the value as not yet read; getSdkVersion fills it in.
     */
    private static int sdkVersion = -1;

    /**
     * The result is true only if some running process has this package's name and
     * IMPORTANCE_FOREGROUND; a null process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean isCacheValid(CacheEntry<T> paramCacheEntry) {
        long cur = 0;
        // Comparing class names matches only the exact WeatherCache class, whereas the isInstance
        // test below also accepts subclasses of TailNumberCache.
        if (paramCacheEntry.getClass().toString().equals(WeatherCache.class.toString())) {
            WeatherInfo weatherInfo = (WeatherInfo) paramCacheEntry.getData(1);
            // 天气缓存始终视为过期
            return false;
        } else if (TailNumberCache.class.isInstance(paramCacheEntry)) {
            TailNumberInfo tailNumberInfo = (TailNumberInfo) paramCacheEntry.getData(1);
            if (tailNumberInfo != null) {
                cur = tailNumberInfo.getCurTime();
                // 约 10 天（毫秒）
                if (System.currentTimeMillis() - cur < 889032704) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMobileNumber(String paramString) {
        // The input must be 11 digits starting with one of the listed prefixes, e.g. 13812345678.
        // The input is also printed to standard output.
        Matcher matcher = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(14[5,7])|(18[0-9]))\\d{8}$").matcher(paramString);
        System.out.println(paramString + "---");
        return matcher.matches();
    }

    public static boolean isPhoneNumber(String paramString) {
        // Pattern.matches requires the whole string to match. It accepts 3 digits, an optional
        // hyphen and 8 digits, e.g. 010-12345678, or 4 digits, an optional hyphen and 7 or 8
        // digits.
        return Pattern.matches("^\\d{3}-?\\d{8}|\\d{4}-?\\d{7,8}$", paramString);
    }

    public static boolean isLicensePlate(String paramString) {
        // Exactly seven characters: one CJK ideograph, one letter or underscore, then five
        // letters, digits or underscores.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_a-z_0-9]{5}");
        Matcher matcher = pattern.matcher(paramString);
        return matcher.matches();
    }

    public static boolean isValidName(String paramString) {
        // The * quantifier lets an empty string pass.
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9]*$");
        Matcher matcher = pattern.matcher(paramString);
        return matcher.matches();
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The value 1 is returned if the package lookup fails.
        int versionCode = 1;
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = defaultVersion;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isSdCardMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static double roundDouble(Double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString keeps the decimal form, so 2.675 at scale 2 becomes 2.68. Dividing by 1
        // applies only the HALF_UP rounding. A null value yields 0.0.
        BigDecimal c = (value == null) ? new BigDecimal("0.0") : new BigDecimal(Double.toString(value.doubleValue()));
        BigDecimal b = new BigDecimal("1");
        return c.divide(b, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 简拼算法，作为拼音搜索算法的key
     */
    public static String getSortKey(String strChinese) {
        String sortKey;
        // PinyinTool is used from API 14 up, and LegacyPinyinTool below that; both loops build the
        // key the same way.
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ArrayList<PinyinTool.PinyinToken> tokens = PinyinTool.getInstance().tokenize(strChinese);
            StringBuilder sb = new StringBuilder();
            if (tokens != null && tokens.size() > 0) {
                String token;
                for (PinyinTool.PinyinToken pinyinToken : tokens) {
                    // 类型 2 的 token 带拼音
                    if (2 == pinyinToken.type) {
                        token = pinyinToken.pinyin;
                        // The lowercased pinyin is followed by the original text; other tokens
                        // contribute only their lowercased text.
                        sb.append(token.toLowerCase()).append(pinyinToken.text);
                    } else {
                        token = pinyinToken.text;
                        sb.append(token.toLowerCase());
                    }
                }
            }
            sortKey = sb.toString();
        } else {
            ArrayList<LegacyPinyinTool.LegacyPinyinToken> tokens = LegacyPinyinTool.getInstance().tokenize(strChinese);
            StringBuilder sb = new StringBuilder();
            if (tokens != null && tokens.size() > 0) {
                String token;
                for (LegacyPinyinTool.LegacyPinyinToken pinyinToken : tokens) {
                    if (2 == pinyinToken.type) {
                        token = pinyinToken.pinyin;
                        sb.append(token.toLowerCase()).append(pinyinToken.text);
                    } else {
                        token = pinyinToken.text;
                        sb.append(token.toLowerCase());
                    }
                }
            }
            sortKey = sb.toString();
        }

        char word;
        // An empty key is tested as '#'. Any key whose first trimmed character is not an ASCII
        // letter gets the prefix "9999", so an empty key becomes "9999".
        if (sortKey == null || sortKey.equals("")) {
            word = '#';
        } else {
            String first = sortKey.trim().substring(0, 1);
            word = first.charAt(0);
        }
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (!pattern.matcher(word + "").matches()) {
            sortKey = "9999" + sortKey;
        }
        return sortKey;
    }

    public static int getSdkVersion() {
        if (sdkVersion == -1) {
            sdkVersion = Build.VERSION.SDK_INT;
        }
        return sdkVersion;
    }

    public static boolean isEmail(String paramString) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher matcher = pattern.matcher(paramString);
        return matcher.matches();
    }

    public static void installApk(Activity activity, String filePath) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is only built here; the directory is not created.
     */
    public static File getExternalCacheDir(Context context) {
        String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File
                (Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    public static String getMetaDataString(Context context, String key) {
        String metaData = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The result is null when the key is absent, and "" only when the package lookup
            // fails.
            metaData = applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaData;
    }
}
