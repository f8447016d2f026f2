/*
 * Lays out a province-abbreviation keyboard as list rows of two buttons taken from a string array,
 * followed by invisible filler rows and a finish row. Each button gets its own click listener that
 * carries the row index, and taps are reported through the KeyboardCallback set with setListener.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.fenvatro.toyota.R;

public class ProvinceKeyboardAdapter extends BaseAdapter {
	private Context context;
	String[] provinces;
	/**
	 * Must be set before any key is tapped, because the click listeners call it directly.
	 */
	KeyboardCallback listener;
	
	public interface KeyboardCallback{
		void onProvinceSelected(String province);
		void onFinish();
	}
	
	public ProvinceKeyboardAdapter(Context context){
		this.context = context;
		provinces = this.context.getResources().getStringArray(R.array.province_shortName);
	}

	@Override
	public int getCount() {
		// Two provinces per row plus extra rows, the last one holding the finish button
		return provinces == null || provinces.length <=0 ? 0 : (provinces.length + 2)/2 + 2;
	}

	@Override
	public Object getItem(int itemId) {
		return itemId;
	}

	@Override
	public long getItemId(int itemId) {
		return itemId;
	}

	@Override
	public View getView(int itemId, View convertView, ViewGroup arg2) {
		View view = null;
		// With 30 provinces getCount is 18: rows 0 to 14 hold provinces 0 to 29, rows 15 and 16
		// are invisible fillers, and row 17 holds finish.
		if(itemId == getCount() - 1) {
			// A fresh view is inflated on every call and convertView is ignored, so each row gets
			// new listeners.
			view = LayoutInflater.from(context).inflate(R.layout.key_borad_item_1, null);
			Button finishButton = (Button) view.findViewById(R.id.finish_ll);
			finishButton.setOnClickListener(new FinishClickListener(this));
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.key_borad_item,null);
			if(itemId <= getCount() - 4){
				Button btn1 = (Button) view.findViewById(R.id.btn_1);
				btn1.setText(provinces[itemId * 2]);
				btn1.setOnClickListener(new FirstKeyClickListener(this,itemId));
				Button btn2 = (Button) view.findViewById(R.id.btn_2);
				btn2.setText(provinces[itemId * 2 + 1]);
				btn2.setOnClickListener(new SecondKeyClickListener(this,itemId));
			}else{
				view.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
	
	public void setListener(KeyboardCallback listener){
		this.listener = listener;
	}
}
