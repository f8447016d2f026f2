/*
 * Second click listener that reports any click on its view as a click on the owning layout.
 */
package com.fenvatro.toyota.widgets;

import android.view.View;

class IconLayoutSecondClickListener implements View.OnClickListener{

	final MyCustomIconLayout layout;
	IconLayoutSecondClickListener(MyCustomIconLayout layout){
		this.layout=layout;
	}
	@Override
	public void onClick(View v) {
		layout.listener.OnLayoutClick(layout);
	}

}
