/*
 * Binds ActiveInfo records to rows showing a date range, a title, a state icon and a banner image
 * loaded by URL. The banner height is computed on the first getView call from AppConstants.counter
 * and kept in a single LayoutParams shared by every row's image view. Rows are recycled through an
 * ActiveInfoViewHolder kept in the view tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.entity.ActiveInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 优惠活动adapter
 */
public class ActiveInfoAdapter extends BaseAdapter {
	private List<ActiveInfo> activeInfos;
	private Context context;
	private LayoutInflater inflater;
	// 存储图片加载的错误图片
	private Bitmap loadFailedBitmap;
	// 存储图片加载的类
	private FinalBitmap bitmapLoader;
	// 指定图片高度的
	int imageHeight = 0;
	/**
	 * Created together with imageHeight and reused for all rows, so later changes to
	 * AppConstants.counter are not picked up.
	 */
	RelativeLayout.LayoutParams imageLayoutParams;

	/**
	 * 优惠活动信息的适配器的构造函数
	 * 
	 * @param infos
	 *            活动信息
	 * @param context
	 *            上下文引用
	 */
	public ActiveInfoAdapter(List<ActiveInfo> infos, Context context) {
		this.context = context;
		activeInfos = infos;
		inflater = LayoutInflater.from(this.context);
		bitmapLoader = FinalBitmap.create(this.context);
		// Used both while the banner loads and when loading fails.
		loadFailedBitmap = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.focus_loadfailed_img);
	}

	/**
	 * 获取优惠活动个数
	 * 
	 * @return 优惠活动个数
	 */
	@Override
	public int getCount() {
		return activeInfos == null ? 0 : activeInfos.size();
	}

	/**
	 * 获取某个优惠活动
	 * 
	 * @param position
	 *            列表位置
	 * @return 优惠活动
	 */
	@Override
	public Object getItem(int position) {
		return activeInfos == null ? null : activeInfos.get(position);
	}

	/**
	 * 获取优惠活动id
	 * 
	 * @param position
	 *            列表位置
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 配置优惠活动条目界面并返回 为不同的部分对应到相应的控件
	 * 
	 * @param position
	 *            优惠活动条目的位置
	 * @param convertView
	 *            重用的条目界面
	 * @param parent
	 *            父容器
	 * @return 配置展示完成的条目界面
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ActiveInfoViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ActiveInfoViewHolder();
			view = inflater.inflate(R.layout.adapter_activeinfo, null);
			viewHolder.stateView = (ImageView) view
					.findViewById(R.id.active_state);
			viewHolder.imageView = (ImageView) view
					.findViewById(R.id.active_image);
			viewHolder.contentView = (TextView) view
					.findViewById(R.id.active_content);
			viewHolder.timeView = (TextView) view.findViewById(R.id.active_time);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ActiveInfoViewHolder) convertView.getTag();
		}
		// Integer arithmetic: a counter of 720 gives 720 * 5 / 9 = 400. If counter is still 0 the
		// height stays 0 and this block runs again on the next call.
		if (imageHeight == 0) {
			imageHeight = AppConstants.counter * 5 / 9;
			imageLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
		}
		// Both the start and end time strings must be at least 10 characters long, since only
		// their first 10 characters are shown.
		ActiveInfo activeInfo = activeInfos.get(position);
		// 设置优惠时间
		viewHolder.timeView.setText("时间："
				+ activeInfo.getStartTime().substring(0, 10) + "至"
				+ activeInfo.getEndIime().substring(0, 10));
		// 设置活动内容
		viewHolder.contentView.setText(activeInfo.getActiveTitle());

		// 设置状态图标
		switch (activeInfo.getState()) {
		// A state other than 1, 2 or 3 sets no background, so a recycled row keeps the icon of the
		// record it last showed.
		case 1:
			// 设置活动未开始显示的控件
			viewHolder.stateView.setBackgroundResource(R.drawable.active_startsoon);
			break;
		case 2:
			// 设置活动进行中显示的控件
			viewHolder.stateView.setBackgroundResource(R.drawable.active_doing);
			break;
		case 3:
			// 设置活动结束显示的控件
			viewHolder.stateView.setBackgroundResource(R.drawable.active_done);
			break;
		}
		// Set on each bind so the row, whether new or recycled, takes the shared banner height.
		viewHolder.imageView.setLayoutParams(imageLayoutParams);
		// 设置展示的图片
		bitmapLoader.display(viewHolder.imageView, activeInfo.getImageURL(),
				loadFailedBitmap, loadFailedBitmap);
		return view;
	}
}
