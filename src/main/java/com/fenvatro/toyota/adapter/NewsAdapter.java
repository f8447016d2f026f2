/*
 * Binds news items to rows showing a title, a summary, a remotely loaded image, an activity marker
 * and an edit-mode checkbox footer. Rows are recycled through a ListItemHolder tag. A separate
 * page counter is moved by nextPage, prevPage, toLastPage and resetPage, and only nextPage reports
 * anything about it.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.DetailNewsInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewsAdapter extends BaseAdapter{
	private FinalBitmap imageLoader;
	private LayoutInflater inflater;
	private Context context;
	private List<DetailNewsInfo> newsList;
	/**
	 * Ranges from 0 up to the list size; prevPage clamps it at 0.
	 */
	private int page = 0;
	private Bitmap loadingBitmap;
	
	@Override
	public Object getItem(int itemPosition) {
		return getNewsAt(itemPosition);
	}
	
	public NewsAdapter(List<DetailNewsInfo> newsList,Context mcontext){
		this.context = mcontext;
		this.newsList = newsList;
		inflater = LayoutInflater.from(context);
		imageLoader = FinalBitmap.create(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.adapter_loading_icon);
	}
	
	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}
	
	public DetailNewsInfo getNewsAt(int locate){
		// A null list gives null; otherwise an out-of-range index throws from the list.
		return newsList == null ? null : newsList.get(locate);
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int locate, View convertView, ViewGroup arg2) {
		ListItemHolder holder = null;
		if(convertView == null){
			holder = new ListItemHolder();
			convertView = inflater.inflate(R.layout.adapter_news_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.newsImg);
			holder.titleView = (TextView) convertView.findViewById(R.id.newstitle);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.newsContent);
			holder.container = convertView.findViewById(R.id.news_btn);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_deleted);
			holder.footer = convertView.findViewById(R.id.viewGroupCheck);
			convertView.setTag(holder);
		}else{
			holder =  (ListItemHolder) convertView.getTag();
		}
		DetailNewsInfo news = newsList.get(locate);
		holder.titleView.setText(news.getTitle());
		holder.subtitleView.setText(news.getSummary());
		// The same placeholder bitmap is passed for both bitmap arguments of the loader.
		imageLoader.display(holder.icon, news.getImgUrl(),loadingBitmap,loadingBitmap);
		// INVISIBLE rather than GONE keeps the row layout the same whether or not the marker
		// shows.
		holder.container.setVisibility(news.isActivity() ? View.VISIBLE : View.INVISIBLE);
		// The checkbox is not clickable, so taps go to the row; it only mirrors the item's delete
		// flag.
		holder.checkBox.setClickable(false);
		if(news.isEditMode()){
			// The checked state is refreshed only in edit mode; outside it the footer is hidden,
			// so a stale state from a recycled row is not seen.
			holder.checkBox.setChecked(news.isDelete());
			holder.footer.setVisibility(View.VISIBLE);
		}else{
			holder.footer.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	// Advances the page counter; true once it has reached the list size
	public boolean nextPage(){
		// With three items, calls move page to 1 and 2 and return false, then to 3 and return
		// true; with a null list it always returns false.
		page++;
		return newsList == null ? false : !(page<newsList.size());
	}
	
	public void prevPage(){
		page--;
		if(page < 0){
			page = 0;
		}
	}
	
	public void toLastPage(){
		// With a null list the counter keeps its value.
		if(newsList != null) page = newsList.size(); 
	}
	
	public void resetPage(){
		page = 0;
	}
}
