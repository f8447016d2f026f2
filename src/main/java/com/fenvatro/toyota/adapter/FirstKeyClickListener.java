/*
 * Reports the left key of a keyboard row: row n maps to provinces[2n], so row 3 gives index 6.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

class FirstKeyClickListener implements View.OnClickListener {
	
	private final int position;
	final ProvinceKeyboardAdapter adapter;

	FirstKeyClickListener(ProvinceKeyboardAdapter adapter,int itemId) {
		this.adapter = adapter;
		this.position = itemId;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onProvinceSelected(adapter.provinces[position * 2]);
	}

}
