/*
 * Lists winners from a PrizeName list, one row each with a phone text and a gift text. Recycled
 * rows are reused through a holder kept in the view tag.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.PrizeName;

import java.util.List;

public class PrizeNameAdapter extends BaseAdapter {
	private List<PrizeName> prizeNames;
	private LayoutInflater inflater;
	public PrizeNameAdapter(Context context,List<PrizeName> prizeNames){
		this.prizeNames = prizeNames;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list shows as empty.
		return (this.prizeNames == null) ? 0 : prizeNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, and getItemId returns 0; getView reads prizeNames
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView telText;
		TextView gifiText;
		// Only a freshly inflated row gets a new holder. A recycled row already carries one in its
		// tag, which is read back below for both cases.
		if(view == null){
			view = inflater.inflate(R.layout.item_prize_name, null);
			telText = (TextView)view.findViewById(R.id.tel_tv);
			gifiText = (TextView)view.findViewById(R.id.gifi_tv);
			PrizeNameHolder holder = new PrizeNameHolder();
			holder.telText = telText;
			holder.gifiText = gifiText;
			view.setTag(holder);
		}
		PrizeNameHolder holder = (PrizeNameHolder) view.getTag();
		telText = holder.telText;
		gifiText = holder.gifiText;
		PrizeName card = this.prizeNames.get(position);
		telText.setText(card.getTel());
		gifiText.setText(card.getGifi());
		return view;
	}
	
	class PrizeNameHolder{
		TextView telText;
		TextView gifiText;
	}

}
