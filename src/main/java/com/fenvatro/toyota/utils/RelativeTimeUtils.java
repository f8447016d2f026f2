/*
 * Stores a timestamp per id in a private "dateCache" preferences file and turns it into short
 * relative-time strings from string resources. recordTimeAndFormatNow saves the current time under
 * an id, isTimeExpired checks it against a five-minute window, and getRelativeTime formats it
 * through formatRelativeTime.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvatro.toyota.R;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * 已过时间显示工具。
 */
public class RelativeTimeUtils {

  private static final long FIVE_MINUTES_MILLIS = 300000;

  private static final long ONE_MINUTE_MILLIS = 60 * 1000;

  private static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;

  private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

  private static final long THIRTY_DAYS_MILLIS = 30 * ONE_DAY_MILLIS;

  private static final long ONE_YEAR_MILLIS = 365 * ONE_DAY_MILLIS;

  private Context context;

  private SharedPreferences dateCachePrefs;

  public RelativeTimeUtils(Context context) {
    this.context = context;
    dateCachePrefs = context.getSharedPreferences("dateCache", Context.MODE_PRIVATE);
  }

  /**
   * <p>
   * 记录指定标签的时间戳为系统当前时间，并返回指定时间的友好显示，目前返回分钟，即[1分钟前]。
   */
  public String recordTimeAndFormatNow(String id) {
    if (!TextUtils.isEmpty(id)) {
      // The class lock serializes writes across instances. The one-minute string is returned even
      // when id is empty and nothing was stored.
      synchronized (RelativeTimeUtils.class) {
        long cuTime = System.currentTimeMillis();
        dateCachePrefs.edit().putLong(id, cuTime).commit();
      }
    }

    return context.getString(R.string.date_minute_ago, 1);
  }

  /**
   * <p>
   * 指定标签是否已经超过了五分钟。
   */
  public boolean isTimeExpired(String id) {
    // 获取指定时间戳。
    long value = dateCachePrefs.getLong(id, 0);
    // A missing id reads as 0, so it always counts as expired.
    return System.currentTimeMillis() - value > FIVE_MINUTES_MILLIS;
  }

  /**
   * <p>
   * 获取指定时间标签确定的友好显示。
   */
  public String getRelativeTime(String id) {
    if (!TextUtils.isEmpty(id)) {
      // 获取指定时间戳。
      long value = dateCachePrefs.getLong(id, -1);
      // -1 marks a missing id, which gives an empty string.
      if (value != -1) {
        return formatRelativeTime(value);
      }
    }

    return "";
  }

  /**
   * <p>
   * 指定时间戳的相对显示。
   */
  private String formatRelativeTime(long value) {
    long now = System.currentTimeMillis();
    long delta = now - value;

    String retVal;
    Calendar nowCalendar = Calendar.getInstance();
    nowCalendar.setTimeInMillis(now);
    Calendar oldCalendar = Calendar.getInstance();
    oldCalendar.setTimeInMillis(value);
    int nowDate = nowCalendar.get(Calendar.DAY_OF_MONTH);
    int oldDate = oldCalendar.get(Calendar.DAY_OF_MONTH);
    // Used only in the under-a-day branch, where a nonzero value means the time fell before
    // midnight. Example: stored at 23:30 and read at 01:00 gives a delta of 1.5 hours and a
    // nonzero dayDiff, so "yesterday" is shown instead of one hour.
    int dayDiff = nowDate - oldDate;
    if (delta < ONE_HOUR_MILLIS) {
      int minutes = (int) (delta / ONE_MINUTE_MILLIS);
      if (minutes == 0) {
        // A delta under one minute still shows 1 minute.
        minutes++;
      }
      retVal = context.getString(R.string.date_minute_ago, minutes);
    } else if (delta < ONE_DAY_MILLIS) {
      // 如果不是今天，就显示[昨日]。这样就能分开今天和昨日。
      if (dayDiff != 0) {
        retVal = context.getString(R.string.date_yestoday);
      } else {
        int hours = (int) (delta / ONE_HOUR_MILLIS);
        retVal = context.getString(R.string.date_hour_ago, hours);
      }
    } else if (delta < 2 * ONE_DAY_MILLIS) {
      // Anything from 24 to under 48 hours shows yesterday, whatever the dates are.
      retVal = context.getString(R.string.date_yestoday);
    } else if (delta >= ONE_YEAR_MILLIS) {
      // Counts whole 365-day years: 800 days gives 2.
      int years = (int) (delta / ONE_YEAR_MILLIS);
      retVal = context.getString(R.string.date_year_ago, years);
    } else {
      // 间隔大于两天且不足一年时显示具体时间，如11-01 11:12
      retVal = DateUtils2.formatDate(new Date(value),"MM-dd HH:mm");
    }

    return retVal;
  }
}
