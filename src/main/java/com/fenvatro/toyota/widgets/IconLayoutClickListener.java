/*
 * Click listener that forwards every click to the layout's listener, passing the layout itself
 * rather than the clicked view.
 */
package com.fenvatro.toyota.widgets;

import android.view.View;

class IconLayoutClickListener implements View.OnClickListener {

	final MyCustomIconLayout layout;

	IconLayoutClickListener(MyCustomIconLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		layout.listener.OnLayoutClick(layout);
	}

}
