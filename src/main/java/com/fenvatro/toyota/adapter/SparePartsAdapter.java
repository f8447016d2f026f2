/*
 * Lists spare parts, each row showing a name and a picture that the afinal FinalBitmap loader
 * fetches from its URL. A placeholder bitmap is decoded once in the constructor and shown both
 * while a picture loads and when loading fails. Row views are cached in SparePartHolder through
 * the view tag, and a CarAccidentActivity.IndexCallback can be stored through its setter.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.entity.SparePartsInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SparePartsAdapter extends BaseAdapter {
	Context context;
	List<SparePartsInfo> spareParts;
	LayoutInflater inflater;
	FinalBitmap imageLoader;
	Bitmap loadingBitmap;
	CarAccidentActivity.IndexCallback sparePartListener;
	public SparePartsAdapter(Context context, List<SparePartsInfo> spareParts){
		this.context = context;
		this.spareParts = spareParts;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = FinalBitmap.create(context);
		// Decoded once here and shared by every row instead of being decoded on each getView call.
		this.loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.adapter_loading_icon);
	}
	public void setSparePartListener(CarAccidentActivity.IndexCallback listener){
		this.sparePartListener = listener;
	}
	@Override
	public int getCount() {
		return spareParts == null ? 0 : spareParts.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns the Integer 0 instead of a SparePartsInfo.
		return spareParts == null ? 0 : (SparePartsInfo)spareParts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SparePartHolder holder;
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.adapter_sparepart_query, null);
			holder = new SparePartHolder();
			
			holder.nameView = (TextView)view.findViewById(R.id.spareparts_name);
			holder.imageView = (ImageView)view.findViewById(R.id.spareparts_image);
			view.setTag(holder);
		}else{
			holder = (SparePartHolder) view.getTag();
		}
		SparePartsInfo spareInfo = spareParts.get(position);
		holder.nameView.setText(spareInfo.getName());
		
        // The loader fills the image asynchronously. The last two arguments are the loading and
        // failure bitmaps, both the same placeholder. A recycled row passes its same ImageView
        // with the new row's URL.
        imageLoader.display(holder.imageView, spareInfo.getImgUrl(),this.loadingBitmap,this.loadingBitmap);
		return view;
	}

}
