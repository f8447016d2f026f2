/*
 * A ScrollView that takes over a touch gesture from its children only once the finger has moved
 * clearly vertically, so children that scroll sideways keep the gesture. A down event records the
 * start point, a move compares the offsets from it with two fixed pixel limits, and an up or
 * cancel clears the vertical flag.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {


	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}
	
	/**
	 * Start point of the current gesture, set on ACTION_DOWN and read on every later ACTION_MOVE.
	 */
	private float downX, downY;
	private boolean verticalScrolling = false;
	private final int touchSlop = 50;
	private final int horizontalLimit = 20;

	@Override       
	public boolean onInterceptTouchEvent(MotionEvent ev) {    
		boolean interceptY = false;           
		float touchX = ev.getX();    
		float touchY = ev.getY();  
		switch (ev.getAction()) {       
		case MotionEvent.ACTION_DOWN:        
			downX = touchX;                
			downY = touchY;
			requestDisallowInterceptTouchEvent(false);
			interceptY = super.onInterceptTouchEvent(ev);
			break;                   
		case MotionEvent.ACTION_MOVE:        
			// Example: a drag from y=300 to y=240 with 10 pixels of sideways drift gives deltaY 60
			// > 50 and |deltaX| 10 < 20, so ScrollView may intercept; a 30-pixel drift leaves the
			// event with the child.
			int deltaX = (int) (downX - touchX);
			int deltaY = (int) (downY - touchY);// 将下滑滑移量记为负，上滑滑移量记为正数
			// 只在明显的纵向滑动时交给ScrollView拦截
			if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < horizontalLimit) {
				verticalScrolling = true;
				interceptY = super.onInterceptTouchEvent(ev);
			}
			break;          
		case MotionEvent.ACTION_CANCEL:        
		case MotionEvent.ACTION_UP:
			// After a vertical scroll this resets the flag for the next gesture; otherwise control
			// falls through to the default branch, which also defers to ScrollView.
			if(verticalScrolling){
				verticalScrolling = false;
				interceptY = super.onInterceptTouchEvent(ev);
				break;
			}
		default:  
			interceptY = super.onInterceptTouchEvent(ev);
			break;       
		}          
		return interceptY;      
	} 

}
