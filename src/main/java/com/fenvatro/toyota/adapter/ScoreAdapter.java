/*
 * Shows points records, each row with a name, a score and the date part of its time. Row views are
 * cached in ScoreViewHolder through the view tag.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.ScoreInfo;

import java.util.List;

public class ScoreAdapter extends BaseAdapter {
	private Context context;
	private List<ScoreInfo> scores;
	private LayoutInflater inflater;
	public ScoreAdapter(List<ScoreInfo> scores, Context context){
		this.context = context;
		this.scores = scores;
		inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		return scores ==null ? 0 : scores.size() ;
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null here rather than an exception.
		return scores == null ? null : scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		View view = convertView;
		// New rows get a holder stored in the tag, and recycled rows reuse it, so view lookups run
		// once per row view.
		if(view == null){
			holder = new ScoreViewHolder();
			view =  inflater.inflate(R.layout.score_info_adapter_layout,null);  
			holder.titleView = (TextView) view.findViewById(R.id.score_title);
			holder.numberView = (TextView) view.findViewById(R.id.score_number);
			holder.timeView = (TextView) view.findViewById(R.id.score_time);
			view.setTag(holder);
		}else{
			holder = (ScoreViewHolder) view.getTag();
		}
		ScoreInfo sInfo = scores.get(position);
		holder.titleView.setText(sInfo.getScoreName());
		holder.numberView.setText(sInfo.getScore());
		// Keeps the first ten characters, for example the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss
		// value; a time shorter than ten characters throws.
		holder.timeView.setText(sInfo.getScoreTime().subSequence(0, 10));
		return view;
	}

}
