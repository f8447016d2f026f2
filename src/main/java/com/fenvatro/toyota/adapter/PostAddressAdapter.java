/*
 * Lists postal addresses with name, phone and address, inflating a row only when none is recycled
 * and caching its views in a PostAddressHolder tag. When source equals "prizeRecordActivity", each
 * newly inflated row's arrow gets an EditAddressClickListener, which reads addressList and context
 * straight from this adapter.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.PostAddress;

import java.util.List;

public class PostAddressAdapter extends BaseAdapter {
	
	/**
	 * Name of the calling screen; only "prizeRecordActivity" enables editing, and null disables
	 * it.
	 */
	private String source;
	List<PostAddress> addressList;
	Context context;
	private LayoutInflater inflater;

	public PostAddressAdapter(Context context,List<PostAddress> addlist,String source){
		this.inflater = LayoutInflater.from(context);
		this.addressList = addlist;
		this.context = context;
		this.source = source;
	}
	
	@Override
	public int getCount() {
		return addressList == null ? 0 : addressList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null and getItemId returns 0, so callers have to read addressList for row data.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int locate, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_post_address, null);
			TextView nameView = (TextView) convertView.findViewById(R.id.name_tv);
			TextView telView = (TextView) convertView.findViewById(R.id.tel_tv);
			TextView address = (TextView) convertView.findViewById(R.id.address_tv);
			ImageView arrowBtn = (ImageView) convertView.findViewById(R.id.right_btn);
			PostAddressHolder paHolder = new PostAddressHolder();
			paHolder.nameView = nameView;
			paHolder.telView = telView;
			paHolder.addressView = address;
			paHolder.arrowView = arrowBtn;
			if(source != null && source.equals("prizeRecordActivity"))
				arrowBtn.setOnClickListener(new EditAddressClickListener(this));
			convertView.setTag(paHolder);
		}
		PostAddressHolder holder = (PostAddressHolder) convertView.getTag();
		TextView nameView = holder.nameView;
		TextView telView = holder.telView;
		TextView addressView = holder.addressView;
		ImageView arrowView = holder.arrowView;
		PostAddress address = addressList.get(locate);
		nameView.setText(address.getName());
		telView.setText(address.getTel());
		addressView.setText(address.getAddress());
		// Set on every bind because a recycled row can show a different position.
		arrowView.setTag(locate);
		return convertView;
	}

	class PostAddressHolder{
		TextView nameView;
		TextView telView;
		TextView addressView;
		ImageView arrowView;
	}
}
