/*
 * Binds a list of AccidentInfo records to list rows, each showing the first image parsed from the
 * record's JSON image list, its description, the part of its date-time text before the first
 * space, and a delete checkbox shown only in edit mode. Rows are recycled through an
 * ItemViewHolder stored in the view tag. A separate selectedCount is kept by the increment,
 * decrement, select-all and reset methods; it is never read from the records, so callers must call
 * these methods in step with the isDelete flags they toggle.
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
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.entity.ImageInfo;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 事故小记的适配器类
 * 
 */
public class AccidentAdapter extends BaseAdapter {

	// 引用到事故记录界面的回调函数
	CarAccidentActivity.IndexCallback listener;

	/**
	 * Running count of rows marked for deletion, kept apart from the records' own flags;
	 * decrementSelectedCount never lets it go below 0, but incrementSelectedAndCheckAll does not
	 * cap it at the list size.
	 */
	private int selectedCount = 0;

	Context context;
	List<AccidentInfo> accidents;
	LayoutInflater inflater;
	private FinalBitmap bitmapLoader;
	private Bitmap placeholderBitmap;

	/**
	 * 事故小记适配器构造函数
	 * 
	 * @param ctx
	 *            上下文引用
	 * @param accidentList
	 *            事故小记数据
	 */
	public AccidentAdapter(Context ctx, List<AccidentInfo> accidentList) {
		context = ctx;
		accidents = accidentList;
		inflater = LayoutInflater.from(context);
		bitmapLoader = FinalBitmap.create(ctx);
		// Decoded once here so every row reuses the same bitmap, both while an image loads and
		// when loading fails.
		placeholderBitmap = BitmapFactory.decodeResource(ctx
				.getResources(), R.drawable.accident_photo_icon);
	}

	/**
	 * 为适配器设置一个与事故小记界面通信的回调函数
	 * 
	 * @param callback
	 */
	public void setListener(CarAccidentActivity.IndexCallback callback) {
		listener = callback;
	}

	/**
	 * 获取事故小记条目的数目
	 */
	@Override
	public int getCount() {
		return accidents == null ? 0 : accidents.size();
	}

	/**
	 * 获取某条事故小记的对象
	 * 
	 * @param position
	 *            事故小记在列表中的位置
	 * @return 相应位置的事故小记
	 */
	@Override
	public Object getItem(int position) {
		return accidents == null ? 0 : accidents.get(position);
	}

	/**
	 * 获取条目id
	 * 
	 * @param position
	 *            条目在列表中的位置
	 * @return position
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 此适配器展示的条目的view，处理过程中会对传入的view做重用判断，进行复用
	 * 
	 * @param position
	 *            即将展示的事故小记的位置
	 * @param convertView
	 *            事故小记条目的view对象
	 * @param parent
	 *            条目view的父容器view，此处不使用
	 * @return 展示的条目实例
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.adapter_accident, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.accidentImg);
			holder.title = (TextView) convertView.findViewById(R.id.accidentDes);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.accidentDateTime);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_deleted);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		AccidentInfo accident = accidents.get(position);

		// 把事故的图片字符解析成图片列表
		List imageInfoList = JsonUtil.fromJsonList(
				new ImageInfoListTypeToken(this).getType(), accident.getImgList());
		// 图片的显示
		if (imageInfoList != null && imageInfoList.size() > 0) {
			// 若有图片，则使用FinalBitmap加载第一张
			String url = ((ImageInfo) imageInfoList.get(0)).getImgURL();
			bitmapLoader.display(holder.icon, url, placeholderBitmap,
					placeholderBitmap);
		} else {
			// A recycled row may still show a previous record's image, so the icon is reset when
			// this record has no images.
			holder.icon.setImageResource(R.drawable.accident_photo_icon);
		}

		// 设置表个关键控件的显示内容
		holder.title.setText(accident.getDescription());
		// Keeps only the text before the first space, so "A B" becomes "A"; a value with no space
		// is shown whole.
		holder.subtitle.setText(accident.getDateTime().split(" ")[0]);

		// Taps are left to the row, so the check state shown comes only from the record's isDelete
		// flag.
		holder.checkBox.setClickable(false);
		// 处理编辑模式下的显示状态
		if (accident.isEditMode()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(accidents.get(position).isDelete());
		} else {
			holder.checkBox.setVisibility(View.GONE);
			// Cleared so a recycled row does not carry a check from an earlier edit-mode binding.
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * 增加选中的项目数目，并判断是否选中所有的项目
	 * 
	 * @return 是否选中了列表中的所有条目
	 */
	public boolean incrementSelectedAndCheckAll() {
		// Returns true once the count reaches the list size: with 3 records and a count starting
		// at 0, the third call returns true; a null list always gives false.
		this.selectedCount++;
		return this.accidents != null
				&& this.selectedCount >= this.accidents.size();
	}

	/**
	 * 将选中条目的数目减少
	 */
	public void decrementSelectedCount() {
		this.selectedCount--;
		if (this.selectedCount < 0) {
			this.selectedCount = 0;
		}
	}

	/**
	 * 将选中条目的数目置为所有项目数目
	 */
	public void selectAllCount() {
		if (this.accidents != null)
			this.selectedCount = this.accidents.size();
	}

	/**
	 * 选中条目的数目置为0，常用在从删除等编辑模式退出后的状态重置
	 */
	public void resetSelectedCount() {
		this.selectedCount = 0;
	};
}
