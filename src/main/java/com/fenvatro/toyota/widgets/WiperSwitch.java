/*
 * Custom on/off switch drawn from three bitmaps: an off track, an on track and a sliding thumb.
 * The view sizes itself to the on bitmap and acts as its own touch listener. onDraw picks the
 * track by which half currentX lies in, and places the thumb from currentX while dragging or from
 * checked otherwise. On release the state follows the half the finger ends in, and the listener
 * hears only real changes.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvatro.toyota.R;

public class WiperSwitch extends View implements View.OnTouchListener {

	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private boolean dragging = false;
	private boolean checked = false;
	private float downX, currentX;
	private boolean wasChecked;
	Paint paint = new Paint();
	private Matrix matrix = new Matrix();

	private OnCheckedChangeListener listener;

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(WiperSwitch wiperSwitch, boolean isChecked);
	}

	public WiperSwitch(Context context) {
		super(context);
		init();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.on_btn);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.off_btn);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.white_btn);
		this.setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the view is always exactly the size of the on bitmap.
		setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘背景
		if (currentX < onBitmap.getWidth() / 2) {
			canvas.drawBitmap(offBitmap, matrix, paint);// 绘制关闭时候状态的图
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);// 绘制开状态时的图
		}
		// 滑动
		float left_fact;
		if (dragging) {
			// Past the right edge the thumb is centred on that edge, and the clamp below then
			// pulls it back to the last valid position.
			if (currentX >= onBitmap.getWidth())
				left_fact = (onBitmap.getWidth() - thumbBitmap.getWidth() / 2);
			else
				left_fact = currentX - thumbBitmap.getWidth() / 2;
		} else {
			if (checked)
				left_fact = onBitmap.getWidth() - thumbBitmap.getWidth();
			else
				left_fact = 0;

		}
		// The clamp keeps the thumb inside the track; e.g. with a track of 100 and a thumb of 40,
		// dragging at x 10 gives 10 minus 20, which is -10 and is clamped to 0.
		if (left_fact < 0)
			left_fact = 0;
		else if (left_fact > onBitmap.getWidth() - thumbBitmap.getWidth())
			left_fact = onBitmap.getWidth() - thumbBitmap.getWidth();
		canvas.drawBitmap(thumbBitmap, left_fact, 0, paint);// 画中心滑动的小点

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The state before the gesture is saved so that ACTION_UP can tell whether it changed.
			wasChecked = checked;
			// Touches starting outside the off bitmap's bounds are not consumed, so no drag
			// begins.
			if (event.getX() > offBitmap.getWidth()
					|| event.getY() > offBitmap.getHeight())
				return false;
			dragging = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();

			break;
		case MotionEvent.ACTION_UP:
			dragging = false;

			// Releasing at or past half the on bitmap's width checks the switch; e.g. with a width
			// of 100, any x from 50 upward turns it on.
			if (event.getX() >= onBitmap.getWidth() / 2) {
				checked = true;
				currentX = onBitmap.getWidth() - thumbBitmap.getWidth();

			} else {
				checked = false;
				currentX = 0;
			}
			if (null != listener && wasChecked != checked) {
				listener.onCheckedChanged(this, checked);
			}
			break;

		default:
			break;
		}
		// Every consumed event triggers a redraw.
		invalidate();
		return true;
	}

	/**
	 * 值发生改变时接收
	 * 
	 * @param listener
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public void setChecked(boolean isChecked) {
		// Changes the state without calling the listener; placing currentX at the off bitmap's
		// width makes onDraw pick the on track.
		if (isChecked)
			currentX = offBitmap.getWidth();
		else
			currentX = 0;

		checked = isChecked;
	}

	public boolean isChecked() {
		return checked;
	}
}
