/*
 * Draws the 27 index letters in a vertical strip and turns touches into letter choices. The chosen
 * index is shared by touch handling and drawing: a press or drag sets it, reports the letter,
 * shows it in a centred popup and redraws with it highlighted. Release or cancel resets it to -1
 * and posts the popup's dismissal with a delay.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 字母索引条：竖排"#"和A-Z，按下或滑动到某个字母时通知监听器，并在屏幕中间弹出该字母。
 */
public class BladeView extends View {

	public interface OnLetterChangeListener {
		public void onLetterChanged(String letter);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnLetterChangeListener listener;
	/** 当前按下的字母下标，-1 为没有 */
	private int choose = -1;
	private Paint paint = new Paint();
	PopupWindow popup;
	private TextView popupText;
	private Handler handler = new Handler();

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnLetterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal integer share of the height; at 540 px that is 20 px per row,
		// 16 px text, and letter i's baseline at 20*(i+1).
		int singleHeight = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			paint.setTextSize(singleHeight * 0.8f);
			paint.setAntiAlias(true);
			float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float y = singleHeight * (i + 1);
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// 按y坐标算出所在字母
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Only a change of letter reaches the listener, so dragging within one row reports it
			// once.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				performItemClicked(index);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			dismissPopup();
			invalidate();
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	private void performItemClicked(int index) {
		if (listener != null) {
			listener.onLetterChanged(LETTERS[index]);
			// The popup appears only when a listener is set.
			showPopup(index);
		}
	}

	private void showPopup(int index) {
		// Removes any runnable still pending from an earlier dismissPopup, so it cannot act on the
		// popup being shown now.
		handler.removeCallbacksAndMessages(null);
		if (popup == null) {
			popupText = new TextView(getContext());
			popupText.setBackgroundColor(Color.GRAY);
			popupText.setTextColor(Color.WHITE);
			popupText.setTextSize(50);
			popupText.setGravity(Gravity.CENTER);
			popup = new PopupWindow(popupText, 150, 150);
		}
		popupText.setText(LETTERS[index]);
		if (popup.isShowing()) {
			popup.update();
		} else {
			popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	private void dismissPopup() {
		handler.postDelayed(new DismissRunnable(this), 800);
	}
}
