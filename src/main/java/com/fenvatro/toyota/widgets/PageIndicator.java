/*
 * Helper that builds the views of a page indicator: full-size clickable image items, padded
 * wrappers and small dot images, with the first dot starting out selected. It keeps the created
 * items in a list and the dots in an array, and remembers a selected index that callers set. A
 * click on any item reports that stored index to the PositionListener, not the position of the
 * item that was clicked.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.listener.PositionListener;
import com.fenvatro.toyota.utils.DensityUtils;

import java.util.ArrayList;

public class PageIndicator {
	private ArrayList<ImageView> itemViews = null;
	private Context context = null;
	private ImageView[] dots = null;
	private ImageView dotView = null;
	private int selectedIndex = 0;
	private PositionListener listener;
	public PageIndicator(Context context) {
		super();
		this.context = context;
		this.selectedIndex = 0;
		this.itemViews = new ArrayList<ImageView>();
	}

	public View createItemView() {
		LinearLayout linear = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		ImageView iv = new ImageView(context);
		iv.setTag(ImageView.class);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setOnClickListener(new DotClickListener());
		linear.addView(iv,params);
		// Each item image is kept in itemViews for as long as this indicator lives.
		itemViews.add(iv);
		iv.refreshDrawableState();
		return linear;
	}

	public View wrapWithPadding(View view, int width, int height) {
		LinearLayout linear = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height,1);
		// The 2 dip horizontal padding is converted to pixels, so the gap scales with screen
		// density.
		int padding = DensityUtils.dip2px(context, 2f);
		linear.setPadding(padding, 0, padding, 0);
		linear.addView(view, params);
		return linear;
	}

	public void setDotCount(int count) {
		// Must be called before createDot; the count bounds the valid dot positions to 0 through
		// count minus 1.
		this.dots = new ImageView[count];
	}

	public ImageView createDot(int position) {
		this.dotView = new ImageView(context);
		// The 10 by 10 dot size is in raw pixels, not dip.
		this.dotView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		dotView.setScaleType(ImageView.ScaleType.FIT_XY);
		dots[position] = dotView;
		// Only the dot at position 0 starts with the selected drawable.
		if (position == 0) {
			dots[position].setBackgroundResource(R.drawable.news_point_select);
		} else {
			dots[position].setBackgroundResource(R.drawable.news_point_normal);
		}
		return dots[position];
	}

	private class DotClickListener implements View.OnClickListener {

		public DotClickListener() {
			super();
		}

		@Override
		public void onClick(View v) {
			// Reports selectedIndex, the last value passed to setSelectedIndex; when no listener
			// is set, the click is ignored.
			if (listener != null)
				listener.onPositionChanged(selectedIndex);
		}

	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setListener(PositionListener listener) {
		this.listener = listener;
	}
	public void clearListener(){
		this.listener=null;
	}
}
