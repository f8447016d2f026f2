/*
 * A ListView that draws one extra header view over the top edge of its rows, and pushes it up and
 * fades it as the next section arrives. The adapter given to setAdapter must also implement
 * PinnedHeaderAdapter, which reports for each position whether the header is hidden, shown or
 * being pushed up and fills in the header's content. onMeasure sizes the header, onLayout places
 * it and calls configureHeader with the first visible position, and dispatchDraw paints it over
 * the rows while headerVisible is set.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /**
     * 二次代理接口。
     */
    public interface PinnedHeaderAdapter {

        public static final int STATE_GONE = 0;

        public static final int STATE_VISIBLE = 1;

        public static final int STATE_PUSHED_UP = 2;
        /**
         * 根据位置返回一个控件的状态（GONE, VISIBLE, PUSHED_UP）
         * @param position
         * @return
         */
        int getPinnedHeaderState(int position);

        /**
         * Configures the pinned header view to match the first visible list item.
         * 配置pinned头部的控件，使其匹配第一个可见的条目
         *
         * @param headerView        pinned header view. // pinned的头部控件
         * @param position          position of the first visible list item.// 第一个可见条目的位置
         * @param alpha             fading of the header view, between 0 and 255.
         */
        void setPinnedHeader(View headerView, int position, int alpha);
    }

    /**
     * Full opacity, passed to the adapter whenever the header is fully shown.
     */
    private static final int maxAlpha = 255;

    private View headerView;   // pinned记录的view

    private PinnedHeaderAdapter adapter;

    /**
     * Set by configureHeader and setHeaderView, and read by dispatchDraw to decide whether to
     * paint the header.
     */
    private boolean headerVisible;  // 头部可见性

    private int headerWidth;    // pinned头部控件的宽

    private int headerHeight;   // pinned头部控件的高

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // onLayout和onMeasure都是View中的方法。
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header is never added as a child, so ListView's own layout skips it; it is placed
        // here at the origin with the size found in onMeasure.
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight); // 布局
            configureHeader(getFirstVisiblePosition()); // 这是自定义了一个方法来配置pinned头部控件
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs; the width and height found here feed both
            // onLayout and configureHeader.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0); // Sets the length of the fading edge. 设FadingEdge的长度
        } else {
            // Without a header there is nothing to draw, so this stops dispatchDraw from drawing a
            // null view.
            headerVisible = false;
        }
        // Makes the new header get measured and placed before it is drawn.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
    	// 传入的adapter需同时实现PinnedHeaderAdapter。
        super.setAdapter(adapter);
        // The cast throws ClassCastException when the adapter does not implement
        // PinnedHeaderAdapter; a null adapter passes the cast and makes configureHeader return
        // early.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public void configureHeader(int position) {
        // Returns without touching headerVisible, so the last state set stays in effect.
        if (headerView == null || adapter == null) {
            return;
        }

        int state = adapter.getPinnedHeaderState(position); // 首先获取pinned头部控件的状态。
        switch (state) {
            case PinnedHeaderAdapter.STATE_GONE:    // 如果pinned头部控件不可见
                headerVisible = false;
                break;

            case PinnedHeaderAdapter.STATE_VISIBLE: // 如果pinned头部控件可见
                adapter.setPinnedHeader(headerView, position, maxAlpha);
                // Lays the header out again only if an earlier push-up moved it off the top.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;

            case PinnedHeaderAdapter.STATE_PUSHED_UP:   // 如果pinned头部控件被顶起
                View firstView = getChildAt(0);
                // With no visible rows, headerVisible and the header position are left as they
                // were.
                if (firstView != null) {
                    int bottom = firstView.getBottom(); // 获取第一个可见条目的底部
                    int itemHeight = headerView.getHeight();    // 获取pinned头部控件的高
                    int y;
                    int alpha;
                    // Example: a 60-pixel header with the first row's bottom at 20 gives y = -40
                    // and alpha = 255 * 20 / 60 = 85, so it sits 40 pixels above the top at a
                    // third opacity; at 60 or more it returns to y = 0 and full opacity.
                    if (bottom < itemHeight) {
                        y = (bottom - itemHeight);
                        alpha = maxAlpha * (itemHeight + y) / itemHeight;
                    } else {
                        y = 0;
                        alpha = maxAlpha;
                    }
                    adapter.setPinnedHeader(headerView, position, alpha);
                    if (headerView.getTop() != y) {
                        headerView.layout(0, y, headerWidth, y + headerHeight);
                    }
                    headerVisible = true;
                }
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {    // 如果pinned头部控件可见
            // Drawn after the rows so it covers the top of the list; drawChild is called directly
            // because the header is not attached as a child.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
