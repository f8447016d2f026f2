/*
 * Shows the refuel totals. The raw response passes through convert unchanged, and
 * showRefuelSummary splits it. It then writes the total price and average consumption into two
 * text views, each with a coloured range. Errors are ignored.
 */
package com.fenvatro.toyota.activity;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.fenvatro.toyota.R;

class RefuelSummaryCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarRefuelActivity activity;

	RefuelSummaryCallback(CarRefuelActivity carrefuelactivity) {
		super();
		activity = carrefuelactivity;
	}

	public void onResult(Object obj) {
		showRefuelSummary((String) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	public String isSuccess(String s) {
		return s;
	}

	// The response holds '|'-separated values: total price first, average consumption third
	public void showRefuelSummary(String s) {
		// The pipe is escaped because split takes a regular expression. At least three fields are
		// needed since index 2 is read; field 1 is not used.
		String as[] = s.split("\\|");
		String s1 = (new StringBuilder(String.valueOf(
				activity.getString(R.string.total_price)))).append(as[0])
				.append(activity.getString(R.string.refule_unit))
				.toString();
		SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(
				s1);
		// The colour runs from character 3 up to, but not including, the last character of s1,
		// which comes from the unit string. 34 is SPAN_INCLUSIVE_INCLUSIVE.
		spannablestringbuilder.setSpan(
				new ForegroundColorSpan(0xffea452f), 3,
				-1 + s1.length(), 34);
		activity.totalPriceText.setText(spannablestringbuilder);
		String s2 = (new StringBuilder(String.valueOf(
				activity.getString(R.string.avg_consume)))).append(
				as[2]).toString();
		SpannableStringBuilder spannablestringbuilder1 = new SpannableStringBuilder(
				s2);
		// Here the colour starts at character 5 and runs to the end of the string.
		spannablestringbuilder1.setSpan(new ForegroundColorSpan(
				0xff66bbe2), 5, s2.length(), 34);
		activity.averagePriceText.setText(spannablestringbuilder1);
	}

	public void onError(String s, String s1) {
	}
}
