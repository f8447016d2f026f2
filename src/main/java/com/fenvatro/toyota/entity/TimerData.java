/*
 * Timer entry that returns a settable title and an epoch-millisecond time, and prints times as
 * yyyy-MM-dd dates.
 */
package com.fenvatro.toyota.entity;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @关于时间的数据数据
 *
 */
public class TimerData extends TData {
    private static final long serialVersionUID = 571646487770838069L;
    /**
     * SimpleDateFormat is not thread-safe and uses the default time zone, so the same millisecond
     * value can print a different day on devices in other zones.
     */
    private final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private Date date = null;
    //默认的标题
    private String defaultTitle = null;
    //默认的时间
    private long defaultTime = -1;//毫秒

    public TimerData() {
    }

    @Override
    public String getTimerTitle(Activity context) {
        return defaultTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.defaultTitle = timeTitle;
    }

    @Override
    public String getTimerContent(Activity context) {
        return null;
    }

    public long getTime() {
        return defaultTime;
    }

    public void setTime(long defaultTime) {
        this.defaultTime = defaultTime;
    }

    @Override
    public String format() {
        // With the default time of -1 this prints the day before the epoch, 1969-12-31 in UTC;
        // each call also replaces the date field.
        long time = getTime();
        this.date = new Date();
        date.setTime(time);
        return FORMAT.format(date);
    }


    public String format(long time) {
        Date date = new Date();
        date.setTime(time);
        return FORMAT.format(date);
    }
}
