/*
 * Presents cities grouped under index letters in a list with a pinned header. A flat position is
 * mapped to its section by a binary search over sectionPositions, the sorted start position of
 * each section. It is then mapped to an entry of that letter's list in citiesByLetter by
 * subtracting the section start. The same mapping drives the letter header shown on each section's
 * first row and the pinned header that the list view asks for as it scrolls.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CityInfo;
import com.fenvatro.toyota.widgets.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 
 * 存放城市列表信息的adapter类
 */
public class CityListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter {

	private LayoutInflater inflater;
	private List<CityInfo> cities;
	private Map<String, List<CityInfo>> citiesByLetter;
	private List<String> sectionTitles;
	/**
	 * Must be ascending, start at 0 and line up with sectionTitles; getCount uses cities, so that
	 * list's size must equal the total of the grouped lists.
	 */
	private List<Integer> sectionPositions;

	/**
	 * 城市列表adapter构造函数
	 * 
	 * @param context
	 *            上下文引用
	 * @param cityInfos
	 *            城市数据
	 * @param citiesByLetter
	 *            按索引字母分组的城市数据
	 * @param listTitles
	 *            城市列表的索引字母，即节标题
	 * @param positions
	 *            节的开始位置列表
	 */
	public CityListAdapter(Context context,
			List<CityInfo> cityInfos, Map<String, List<CityInfo>> citiesByLetter,
			List<String> listTitles, List<Integer> positions) {
		inflater = LayoutInflater.from(context);
		cities = cityInfos;
		this.citiesByLetter = citiesByLetter;
		sectionTitles = listTitles;
		sectionPositions = positions;
	}

	/**
	 * 获取城市条目数目
	 */
	@Override
	public int getCount() {
		return cities.size();
	}

	/**
	 * 获取某个城市条目
	 * 
	 * @param position
	 *            所需要的城市所在位置
	 * @return 城市信息
	 */
	public CityInfo getCity(int position) {
		// With starts [0, 3, 7], position 5 falls in section 1 and maps to entry 5 - 3 = 2 of that
		// letter's list.
		int section = getSectionForPosition(position);
		List<CityInfo> citiesForSection = citiesByLetter
				.get(sectionTitles.get(section));
		return citiesForSection
				.get(position - getPositionForSection(section));

	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int section = getSectionForPosition(position);
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.select_city_item, null);
		} else {
			view = convertView;
		}

		TextView lettar = (TextView) view.findViewById(R.id.group_title);
		TextView name = (TextView) view.findViewById(R.id.column_title);
		// Only the first row of a section shows its letter.
		if (getPositionForSection(section) == position) {
			lettar.setVisibility(View.VISIBLE);
			lettar.setText(sectionTitles.get(section));
		} else {
			lettar.setVisibility(View.GONE);
		}

		name.setText(citiesByLetter
				.get(sectionTitles.get(section))
				.get(position - getPositionForSection(section)).getName());
		return view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the first visible row to the list so it can set up its pinned header.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeader(firstVisibleItem);
		}
	}

	/**
	 * 返回置顶标题的状态：位置越界为0，节的最后一项为2，其余为1
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		int realPosition = position;
		if (realPosition < 0 || (realPosition >= this.getCount())) {
			return 0;
		}

		int section = getSectionForPosition(realPosition);
		// For the last section this is -1, so its rows always give state 1. With starts [0, 3, 7],
		// position 6 is the row just before 7 and gives 2.
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1
				&& realPosition == nextSectionPosition - 1) {
			return 2;
		}

		return 1;
	}

	@Override
	public void setPinnedHeader(View header, int position, int alpha) {
		int realPosition = position;
		int section = getSectionForPosition(realPosition);
		// The position must be in range; an out-of-range one gives section -1 and the array lookup
		// throws.
		String title = (String) getSections()[section];
		((TextView) header.findViewById(R.id.group_title)).setText(title);
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}

		return (Integer) sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		// On a miss, binarySearch returns -(insertion point) - 1, so -index - 2 is the section
		// whose start lies just before the position: position 5 in [0, 3, 7] gives -3, then 1.
		return index >= 0 ? index : -index - 2;
	}
}
