/*
 * Orders TimerData by getTime for a sort. A non-positive time counts as later than any positive
 * time, so such entries come last in ascending order and first in descending order.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.entity.TimerData;

import java.util.Comparator;

/**
 * The raw Comparator casts both arguments, so any non-TimerData element throws ClassCastException.
 */
class TimerDataComparator implements Comparator {
    private final boolean ascending;

    TimerDataComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object object1, Object object2) {
        TimerData data1 = (TimerData) object1;
        TimerData data2 = (TimerData) object2;

        return compareByTime(data1, data2);
    }

    /**
     * Example: times 5, 0, 3 sort to 3, 5, 0 when ascending and to 0, 5, 3 when descending. Two
     * non-positive times compare equal.
     */
    public int compareByTime(TimerData data1, TimerData data2) {
        int rc = 1;
        if (data1.getTime() <= 0 && data2.getTime() <= 0) {
            rc = 0;
        } else if (data1.getTime() <= 0) {
            rc = ascending ? 1 : -1;
        } else if (data2.getTime() <= 0) {
            rc = ascending ? -1 : 1;
        } else if (data1.getTime() == data2.getTime()) {
            rc = 0;
        } else if (data1.getTime() > data2.getTime()) {
            rc = ascending ? 1 : -1;
        } else {
            rc = ascending ? -1 : 1;
        }
        return rc;
    }

}
