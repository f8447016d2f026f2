package com.fenvatro.toyota;

/**
 * The app's styleable attribute arrays, by the names the widgets use.
 */
public final class Styleable {
	public static final class CustomIconLayout {
		public static final int[] ATTRS = R.styleable.CustomIconLayout;
	}
}
