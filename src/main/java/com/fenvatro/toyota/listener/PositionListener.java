/*
 * One-method callback in which the position arrives as a bare int; the interface enforces no range
 * on it.
 */
package com.fenvatro.toyota.listener;

/**
 * 某个页面回传某个Item位置position
 */
public interface PositionListener {

    public void onPositionChanged(int position);
}
