/*
 * Binds a list of traffic-violation records to rows showing time, place, action and a combined
 * fine and points line. getView inflates a row only when no recycled view is supplied and caches
 * its text views in an IllegalQueryHolder tag, so recycled rows are only refilled.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.entity.IllegalQueryInfo;

import java.util.List;

public class IllegalQueryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<IllegalQueryInfo> queryList;
	/**
	 * Stored by setListener; null until that is called.
	 */
	CarAccidentActivity.IndexCallback listener;
	
	public IllegalQueryAdapter(Context context,List<IllegalQueryInfo> queryList){
		this.context = context;
		this.queryList = queryList;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setListener(CarAccidentActivity.IndexCallback listener){
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		// A null list gives an empty list view rather than an exception.
		return queryList == null ? 0 : queryList.size();
	}

	@Override
	public Object getItem(int itemId) {
		// With a null list this returns the boxed Integer 0, not a record.
		return queryList == null ? 0 : queryList.get(itemId);
	}

	@Override
	public long getItemId(int itemId) {
		return itemId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IllegalQueryHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_illegal_query, null);
			
			holder = new IllegalQueryHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.illegal_time);
			holder.placeView = (TextView) convertView.findViewById(R.id.illegal_place);
			holder.actionView = (TextView) convertView.findViewById(R.id.illegal_action);
			holder.infoView = (TextView) convertView.findViewById(R.id.illegal_info);
			convertView.setTag(holder);
		}else{
			// A recycled view already carries its holder, so the view lookups are not repeated.
			holder = (IllegalQueryHolder) convertView.getTag();
		}
		IllegalQueryInfo queryData = queryList.get(position);
		holder.timeView.setText(queryData.getIllegalTime());
		holder.placeView.setText(queryData.getIllegalPlace());
		holder.actionView.setText(queryData.getIllegalAction());
		StringBuilder builder = new StringBuilder();
		// With an amount of 200 and 3 points, the text is the fine label, 200, two spaces, the
		// points label and 3.
		builder.append(context.getString(R.string.fine)).append(queryData.getAmercement()).
							 append("  ").append(context.getString(R.string.points)).append(queryData.getPoint());
		holder.infoView.setText(builder.toString());
		return convertView;
	}

}
