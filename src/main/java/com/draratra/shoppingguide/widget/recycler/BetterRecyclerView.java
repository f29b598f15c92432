/*
 * Records where each gesture starts and, on each move, lets RecyclerView's own interception run
 * only once the drag passes the touch slop along an axis the layout manager can scroll. Down and
 * other events go straight to the superclass, so its gesture state is always set up. Without a
 * layout manager the direction check is skipped.
 */
package com.draratra.shoppingguide.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that takes over a drag only when the drag goes along a direction its layout
 * manager scrolls, so a vertical list inside a horizontal pager leaves sideways swipes to the
 * pager.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Scaled for the screen density; a drag shorter than this on both axes is never intercepted.
     */
    private final int touchSlop;
    private float initialTouchX;
    private float initialTouchY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each move measures its distance from this down point, not from the previous
                // move.
                initialTouchX = e.getX();
                initialTouchY = e.getY();
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                if (layoutManager == null) {
                    return super.onInterceptTouchEvent(e);
                }
                float dx = Math.abs(e.getX() - initialTouchX);
                float dy = Math.abs(e.getY() - initialTouchY);
                boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                boolean canScrollVertically = layoutManager.canScrollVertically();
                boolean startScroll = false;
                // For a list that scrolls only horizontally, the drag must also be at least as
                // wide as tall, e.g. dx 20 with dy 30 is refused and the parent keeps it; when
                // both axes scroll, the slop alone decides.
                if (canScrollHorizontally && dx > touchSlop && (dx >= dy || canScrollVertically)) {
                    startScroll = true;
                }
                if (canScrollVertically && dy > touchSlop && (dy >= dx || canScrollHorizontally)) {
                    startScroll = true;
                }
                // When startScroll is false the superclass never sees this move.
                return startScroll && super.onInterceptTouchEvent(e);
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
