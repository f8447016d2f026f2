/*
 * Backs an expandable timeline. Each group is a TimeRecordInfo with a short date and content, and
 * its children are the entries at the same index in childRecords. Because groups and childRecords
 * are parallel lists, childRecords needs one list per group for getChild and getChildrenCount.
 * Group rows split the date over two lines and pick an expand icon by expanded state and child
 * count; child rows show the time part of each record before its text. Both row types cache their
 * views in inner holder classes through the view tag.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.TimeRecordInfo;

import java.util.List;

public class TimeRecordAdapter extends BaseExpandableListAdapter {
	Context context;
	List<List<TimeRecordInfo>> childRecords;
	List<TimeRecordInfo> groups;
	LayoutInflater inflater;
	public TimeRecordAdapter(Context context,List<List<TimeRecordInfo>> childRecords,List<TimeRecordInfo> groups){
		this.context = context;
		this.childRecords = childRecords;
		this.groups = groups;
		this.inflater = LayoutInflater.from(this.context);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		// Indexes childRecords by group, then by child; the list view only asks for positions
		// below getChildrenCount.
		return childRecords.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder;
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.adapter_timerecord_child, null);
			holder = new ChildHolder();
			holder.contentView = (TextView) view.findViewById(R.id.textview_timerecord_content);
			view.setTag(holder);
		}else{
			holder = (ChildHolder) view.getTag();
		}
		TimeRecordInfo child = childRecords.get(groupPosition).get(childPosition);
		String contentString = "";
		String recordTime = child.getRecord_date();
		
		String short_date = "";
		// Splits record_date on spaces. With a value such as "D 12:30", the second part 12:30 is
		// shown, then eight spaces, then the content. A value with no space shows the content
		// alone.
		String[] array = recordTime.split(" ");
		if(array != null && array.length > 1){
			short_date = array[1];
			contentString = short_date + "        " + child.getRecord_content();
		}else{
			contentString = child.getRecord_content();
		}
		holder.contentView.setText(contentString);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list throws here, so childRecords needs a list, possibly empty, at each
		// group index.
		return childRecords.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder holder;
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.adapter_timerecord_group, null);
			holder = new GroupHolder();
			holder.contentView = (TextView) view.findViewById(R.id.textview_timerecord_content);
			holder.timeView = (TextView) view.findViewById(R.id.textview_recordtime);
			holder.expandIcon = (ImageView)view.findViewById(R.id.img_timerecord_expand);
			view.setTag(holder);
		}else{
			holder = (GroupHolder) view.getTag();
		}
		String timeString = groups.get(groupPosition).getRecord_short_date();
		String recordTime = "";
		// Splits the short date on hyphens. Three or more parts become the first part, a newline,
		// then the second and third joined by a hyphen, so "Y-M-D" shows Y above M-D. Any fourth
		// part is dropped, and fewer than three parts show the text unchanged.
		String[] dateArray = timeString.split("-");
		if(dateArray != null && dateArray.length > 2){
			recordTime = dateArray[0] + "\n" +dateArray[1]+ "-" + dateArray[2];
		}else{
			recordTime = timeString;
		}
		
		holder.timeView.setText(recordTime);
		holder.contentView.setText(groups.get(groupPosition).getRecord_content());
		// Expanded groups show the open icon. Collapsed groups show the close icon only if they
		// have children, and the plain icon otherwise.
		if(isExpanded){
			holder.expandIcon.setImageResource(R.drawable.timerecord_group_open);
		}else{
			// Unlike getChildrenCount, this check tolerates a null child list.
			boolean isChild = (childRecords.get(groupPosition) != null && childRecords.get(groupPosition).size() != 0);
			if(isChild){
				holder.expandIcon.setImageResource(R.drawable.timerecord_group_close);
			}else{
				holder.expandIcon.setImageResource(R.drawable.timerecord_group_common);
			}
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they shift when the lists change, and stable ids are therefore not
		// claimed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children accept taps, so a child-click listener set on the list receives them.
		return true;
	}
	class GroupHolder{
		TextView timeView;
		TextView contentView;
		ImageView expandIcon;
	}
	class ChildHolder{
		TextView contentView;
	}
}
