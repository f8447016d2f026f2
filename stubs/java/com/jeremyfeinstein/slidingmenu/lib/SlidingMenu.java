// A stand-in for the SlidingMenu library's SlidingMenu: a menu (behind) and the content (above);
// toggling slides the content aside to show the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private final FrameLayout behind;
    private final FrameLayout above;
    /** How much of the content stays visible while the menu shows, in pixels. */
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        behind.setVisibility(View.INVISIBLE);
    }

    /** The menu view. */
    public void setBehind(View view) {
        behind.removeAllViews();
        behind.addView(view, fullSize(view));
    }

    /** The content view. */
    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, fullSize(view));
    }

    private static ViewGroup.LayoutParams fullSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The visible part of the content while the menu shows, from a dimension resource. */
    public void f(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        behind.requestLayout();
        place();
    }

    /** Touch mode of the content: the menu opens by toggle only here, so nothing to change. */
    public void l(int mode) {
    }

    /** Scroll scale of the menu: the menu doesn't scroll here, so nothing to change. */
    public void a(float scale) {
    }

    /** Fade degree of the menu: nothing fades here, so nothing to change. */
    public void b(float degree) {
    }

    /** Fade on or off: nothing fades here, so nothing to change. */
    public void a(boolean enabled) {
    }

    /** Whether the menu shows. */
    public boolean j() {
        return menuShowing;
    }

    /** Shows the menu if the content shows, else the content. */
    public void toggle() {
        menuShowing = !menuShowing;
        place();
    }

    private void place() {
        behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        above.setTranslationX(menuShowing ? Math.max(0, width - behindOffset) : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** While the menu shows, a tap on the visible strip of the content closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menuShowing && ev.getX() >= above.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuShowing && ev.getX() >= above.getTranslationX()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                toggle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
