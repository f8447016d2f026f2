/*
 * Binds CarTypeInfo records to rows with a car-type image, loaded by URL through FinalBitmap, and
 * a name. Rows are recycled through the inner CarTypeViewHolder kept in each view's tag.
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
import com.fenvatro.toyota.entity.CarTypeInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 车型的adapter
 * 
 */
public class CarTypeAdapter extends BaseAdapter {

	List<CarTypeInfo> carTypes;
	Context context;
	LayoutInflater inflater;
	// 存储图片加载的类
	FinalBitmap bitmapLoader;
	// 存储图片加载的临时图片
	Bitmap placeholderBitmap;

	/**
	 * 车型信息的adapter构造方法
	 * 
	 * @param ctx
	 *            上下文引用
	 * @param carTypeList
	 *            车型数据
	 */
	public CarTypeAdapter(Context ctx, List<CarTypeInfo> carTypeList) {
		carTypes = carTypeList;
		context = ctx;
		inflater = LayoutInflater.from(context);
		bitmapLoader = FinalBitmap.create(context);
		// Decoded once and reused for every row as both the loading image and the failure image.
		placeholderBitmap = BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.adapter_loading_icon);
	}

	/**
	 * 获取车型数目
	 * 
	 * @return 车型数目
	 */
	@Override
	public int getCount() {
		return carTypes == null ? 0 : carTypes.size();
	}

	/**
	 * 获取相应位置的车型对象
	 * 
	 * @param position
	 *            所需车型的位置
	 * @return 相应位置的车型对象
	 */
	@Override
	public Object getItem(int position) {
		// Returns null when the list is null, and throws for a position outside the list.
		return carTypes == null ? null : carTypes.get(position);
	}

	/**
	 * 获取车型id
	 * 
	 * @param position
	 *            车型在列表中的位置
	 * @return 车型的位置
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 配置车型条目界面并返回 首先根据传入的参数判断子列表的加载方式，是否可以直接重用 为不同的部分对应到控件
	 * 
	 * @param position
	 *            车型条目的位置
	 * @param convertView
	 *            重用的条目界面
	 * @param parent
	 *            父容器
	 * @return 配置展示完成的条目界面
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		// Fetched before the view is prepared, so the list must be non-null here, unlike in
		// getCount.
		CarTypeInfo info = carTypes.get(position);
		CarTypeViewHolder viewHolder = null;
		
		// 条目重用模式
		if (convertView == null) {
			// Inflated without a parent, so the row layout's root gets no parent-based layout
			// parameters.
			view = inflater.inflate(R.layout.adapter_cartype, null);
			viewHolder = new CarTypeViewHolder();
			viewHolder.imageView = (ImageView) view
					.findViewById(R.id.img_carTypeImg);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.tv_carTypeName);
			// The holder kept in the tag is what the else branch reads back when the view is
			// recycled.
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (CarTypeViewHolder) convertView.getTag();
		}
	
		// 显示车型图片
		String url = info.getImgUrl();
		// Runs on every bind, so a recycled image view is asked to load this record's URL, with
		// the placeholder shown meanwhile.
		bitmapLoader.display(viewHolder.imageView, url, placeholderBitmap, placeholderBitmap);
		// 显示车型名称
		viewHolder.nameView.setText(info.getCarType());
		return view;
	}

	/**
	 * 车型条目视图持有者
	 */
	class CarTypeViewHolder {

		// 存储车型图片的
		ImageView imageView;
		// 存储车型名称的
		TextView nameView;
	}

}
