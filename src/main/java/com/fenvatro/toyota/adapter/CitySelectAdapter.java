/*
 * Shows a flat, sectioned city list with a pinned header, mapping each flat row position to a
 * section and to an index inside that section's list. sectionPositions holds the first flat
 * position of each section in rising order, sectionTitles the matching titles, and groupedCities
 * the rows under each title. getCount uses the provinces list, so its size must equal the total of
 * all grouped lists. The adapter also serves as the list's scroll listener, asking a
 * PinnedHeaderListView to redraw its header, which calls back getPinnedHeaderState and
 * setPinnedHeader.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.ProvinceInfo;
import com.fenvatro.toyota.widgets.PinnedHeaderListView;
import com.fenvatro.toyota.widgets.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CitySelectAdapter extends BaseAdapter implements OnScrollListener,SectionIndexer,
		PinnedHeaderAdapter{
	private List<ProvinceInfo> provinces;
	private Map<String, List<ProvinceInfo>> groupedCities;
	private List<String> sectionTitles;
	private List<Integer> sectionPositions;
	private LayoutInflater inflater;
	@Override
	public Object getItem(int position) {
		// Delegates to getProvince, so the item comes from groupedCities, not from the provinces
		// list.
		return getProvince(position);
	}
	public  CitySelectAdapter(Context context, List<ProvinceInfo> citys, 
			Map<String, List<ProvinceInfo>> groupedCitys, 
			List<String> sectionTitles, List<Integer> sectionPositions){
		this.inflater = LayoutInflater.from(context);
		this.provinces = citys;
		this.groupedCities = groupedCitys;
		this.sectionTitles = sectionTitles;
		this.sectionPositions = sectionPositions;
	}
	@Override
	public int getCount() {
		return provinces.size();
	}
	public ProvinceInfo getProvince(int position){
		int section = getSectionForPosition(position);
		// Offset inside the section: with section starts [0, 3, 7], position 5 falls in section 1
		// and gives index 5 - 3 = 2.
		int position_idx = position - getPositionForSection(section);
		return groupedCities.get(sectionTitles.get(section)).get(
				position_idx);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if(convertView == null){
			// Rows are recycled, and both text fields are set on every call, so a reused row shows
			// no stale title.
			convertView = inflater.inflate(R.layout.select_city_item, null);
		}
		TextView cityName = (TextView) convertView.findViewById(R.id.group_title);
		TextView column = (TextView) convertView.findViewById(R.id.column_title);
        
        // Only the first row of a section shows the section title above the city name.
        if (getPositionForSection(section) == position) {
        	cityName.setVisibility(View.VISIBLE);
        	cityName.setText(sectionTitles.get(section));
        } else {
        	cityName.setVisibility(View.GONE);
        }
        column.setText(groupedCities.get(sectionTitles.get(section)).get(
				position - getPositionForSection(section)).getName());
        return convertView;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the top visible row so the pinned header follows the section at the top; other
		// list types are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView)view).configureHeader(firstVisibleItem);
        }
		
	}
	@Override
	public Object[] getSections() {
		// Titles come back in section order, the same order setPinnedHeader indexes with a section
		// number.
		return sectionTitles.toArray();
	}
	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections give -1, which getPinnedHeaderState uses to detect that no next
		// section exists.
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}
		return sectionPositions.get(section);
	}
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		// Runs a binary search over the ascending section starts. An exact hit is the section
		// itself, and a miss returns -(insertion point) - 1. For starts [0, 3, 7] and position 5
		// the search gives -3, and -(-3) - 2 = 1, the section whose start precedes the position.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}
	// 0 outside the list, 2 on the last row of a section, 1 otherwise
	@Override
	public int getPinnedHeaderState(int position) {
		if(position < 0 || position >= getCount()){
			return 0;
		}
		int section = getSectionForPosition(position);
		// For the last section the next start is -1, so its rows return 1 and never 2. With starts
		// [0, 3, 7], position 6 returns 2 but no row of section 2 does.
		int nextSectionPosition = getPositionForSection(section + 1);
		if(nextSectionPosition != -1 && position == nextSectionPosition - 1){
			return 2;
		}
		
		return 1;
	}
	@Override
	public void setPinnedHeader(View headerView, int position, int alpha) {
		// The alpha argument is not applied; only the header text changes, taken from the section
		// of the given position.
		int section = getSectionForPosition(position);
		String text = (String) getSections()[section];
		((TextView)headerView.findViewById(R.id.group_title)).setText(text);
		
	}
	

}
