/*
 * A ViewPager subclass with no behaviour of its own; it only passes the two standard constructors
 * through, so it can be used in code and declared in layouts.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CarViewPager extends ViewPager {
	
	public CarViewPager(Context context) {
        super(context);
	}
	public CarViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
	}
}
