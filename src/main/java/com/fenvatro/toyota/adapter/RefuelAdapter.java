/*
 * Binds RefuelInfo records to rows showing oil price, refuel cost and total distance. Each value
 * is built from a resource label, the value and a unit, with part of the text coloured. Each row
 * also shows the date part before the first space and an edit-mode delete checkbox. Rows are
 * recycled through a RecordItemHolder kept in the view tag, and selectedCount is changed only by
 * the four counting methods, which callers keep in step with the delete flags they toggle.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.RefuelInfo;

import java.util.List;

/**
 * 加油记录适配器
 *
 */
public class RefuelAdapter extends BaseAdapter {
	
	private int selectedCount = 0;
	
	Context context;
	List<RefuelInfo> refuels;
	LayoutInflater inflater;
	
	public RefuelAdapter(Context context, List<RefuelInfo> refuels) {
		super();
		this.context = context;
		this.refuels = refuels;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return refuels == null ? 0 : refuels.size();
	}

	@Override
	public Object getItem(int position) {
		return refuels == null ? 0 : refuels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RecordItemHolder viewHolder = null;
		if(convertView == null){
			view = inflater.inflate(R.layout.adapter_refuel_info, null);
			viewHolder = new RecordItemHolder();
			viewHolder.firstText = (TextView) view.findViewById(R.id.text_oilprice);
			viewHolder.secondText = (TextView) view.findViewById(R.id.text_refuelmoney);
			viewHolder.thirdText = (TextView) view.findViewById(R.id.text_totaldistance);
			viewHolder.fourthText = (TextView) view.findViewById(R.id.text_refuel_date);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.check_deleted);
			view.setTag(viewHolder);
		}else {
			view = convertView;
			viewHolder = (RecordItemHolder)convertView.getTag();
		}
		viewHolder.checkBox.setClickable(false);
		RefuelInfo refuelInfo = refuels.get(position);
		// 油价
		String s = context.getString(R.string.refule_price) + refuelInfo.getOilPrice()
				+ context.getString(R.string.refule_unit);
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffea452f);
		// Colours from index 3 up to but not including the last character, so a 10-character
		// string has indices 3 to 8 coloured; the text must be at least 4 characters long.
		builder.setSpan(colorSpan, 3, s.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.firstText.setText(builder);
		// 加油金额
		String m = context.getString(R.string.refule_cost) + refuelInfo.getRefuelMoney()
				+ context.getString(R.string.refule_unit);
		builder = new SpannableStringBuilder(m);
		colorSpan = new ForegroundColorSpan(0xffea452f);
		// The same range rule as the price line, applied to the cost text.
		builder.setSpan(colorSpan, 3, builder.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.secondText.setText(builder);
		// 总里程
		String n = context.getString(R.string.total_distance) + refuelInfo.getKM() 
				+ context.getString(R.string.distance_unit);
		builder = new SpannableStringBuilder(n);
		colorSpan = new ForegroundColorSpan(0xff66bbe2);
		// Starts one character later and leaves the final two characters uncoloured: a
		// 12-character string has indices 4 to 9 coloured.
		builder.setSpan(colorSpan, 4, n.length()-2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.thirdText.setText(builder);
		
		// A null date string would throw here; a value without a space is shown whole.
		viewHolder.fourthText.setText(refuelInfo.getRefuelDateTime().split(" ")[0]);
		viewHolder.checkBox.setClickable(false);
		if(refuelInfo.isEditMode()) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// Edit mode shows the record's delete flag; outside it the box is hidden and
			// unchecked, so recycled rows carry no stale check.
			viewHolder.checkBox.setChecked(this.refuels.get(position).isDelete());
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkBox.setChecked(false);
		}
		return view;
	}
	
	public boolean incrementSelectedAndCheckAll(){
		++this.selectedCount;
		// True once the count reaches the list size; the count is not capped, so it can go above
		// the size.
		return this.refuels != null && this.selectedCount >= this.refuels.size();
	}
	public void decrementSelectedCount(){
		--this.selectedCount;
		if (this.selectedCount < 0) {
			this.selectedCount = 0;
		}
	}
	public void selectAllCount() {
		if(this.refuels != null) this.selectedCount = this.refuels.size();
	}
	public void resetSelectedCount() {this.selectedCount = 0;};
}
