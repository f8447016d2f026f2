/*
 * Reports the right key of a keyboard row: row n maps to provinces[2n + 1], so row 3 gives index
 * 7.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

class SecondKeyClickListener implements View.OnClickListener {
	final ProvinceKeyboardAdapter adapter;
	private final int position;
	
	SecondKeyClickListener(ProvinceKeyboardAdapter adapter,int itemId){
		this.adapter = adapter;
		this.position = itemId;
	}
	
	@Override
	public void onClick(View arg0) {
		adapter.listener.onProvinceSelected(adapter.provinces[position * 2 + 1]);
	}
	
}
