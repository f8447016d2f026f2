/*
 * Binds CarDiaryInfo records to rows with their content, the date part before the first space and
 * an edit-mode delete checkbox, recycling rows through a TitleCheckHolder kept in the view tag.
 * selectedCount is changed only by the four counting methods, which callers must call as they
 * toggle each record's delete flag.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CarDiaryInfo;

import java.util.List;

/**
 * 爱车轨迹适配器
 */
public class CarDiaryAdapter extends BaseAdapter {

	private int selectedCount = 0;
	Context context;
	List<CarDiaryInfo> diaries;
	LayoutInflater inflater;

	public CarDiaryAdapter(Context context, List<CarDiaryInfo> diaries) {
		super();
		this.context = context;
		this.diaries = diaries;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return diaries == null ? 0 : diaries.size();
	}

	@Override
	public Object getItem(int position) {
		return diaries == null ? 0 : diaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TitleCheckHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.adapter_car_diary, null);
			viewHolder = new TitleCheckHolder();
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.tv_content);
			viewHolder.subtitleView = (TextView) view.findViewById(R.id.tv_date);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.check_deleted);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (TitleCheckHolder) convertView.getTag();
		}
		// Not clickable, so the row gets the tap and the box only mirrors isDelete.
		viewHolder.checkBox.setClickable(false);
		viewHolder.titleView.setText(diaries.get(position).getDiaryContent());
		// Only the text before the first space is shown; a null date string would throw here.
		viewHolder.subtitleView.setText(diaries.get(position).getDiaryDate()
				.split(" ")[0]);
		if (this.diaries.get(position).isEditMode()) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setChecked(diaries.get(position).isDelete());
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			// Reset so that a recycled row shows no leftover check.
			viewHolder.checkBox.setChecked(false);
		}
		return view;
	}

	/**
	 * True once the count reaches the size, for example on the second call with two diaries; the
	 * count is not capped above the size.
	 */
	public boolean incrementSelectedAndCheckAll() {
		++this.selectedCount;
		return this.diaries != null
				&& this.selectedCount >= this.diaries.size();
	}

	/**
	 * Clamped at 0 so that extra decrements cannot make it negative.
	 */
	public void decrementSelectedCount() {
		--this.selectedCount;
		if (this.selectedCount < 0) {
			this.selectedCount = 0;
		}
	}

	public void selectAllCount() {
		if (this.diaries != null)
			this.selectedCount = this.diaries.size();
	}

	public void resetSelectedCount() {
		this.selectedCount = 0;
	};
}
