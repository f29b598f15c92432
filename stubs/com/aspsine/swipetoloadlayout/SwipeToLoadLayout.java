/*
 * Moves a single target view down to show a pull-to-refresh state. Unlike the library, no header
 * view is measured or laid out, and the target jumps between offsets through requestLayout instead
 * of scrolling there with an animation.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout's SwipeToLoadLayout: holds a target view (child with id
 * {@code swipe_target}). Pulling the target down past 64dp, or {@link #setRefreshing(boolean)}
 * with true, starts a refresh: the target stays moved down and the listener's onRefresh runs until
 * setRefreshing(false). Pull-up loading is not part of this stand-in.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * A pull moves the target by this share of the finger's way.
     */
    private static final float DRAG_RATIO = 0.5f;

    private View mTargetView;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    /**
     * How far the target is moved down, in pixels.
     */
    private int mTargetOffset;
    private final int mTouchSlop;
    private float mInitDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        mTargetView = id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    /**
     * Pull-up loading is not part of this stand-in: there is nothing to turn on or off.
     */
    public void setLoadMoreEnabled(boolean enable) {
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * True moves the target down and calls onRefresh, when refreshing is enabled and not already
     * running; false moves it back.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mRefreshing || mTargetView == null) {
                return;
            }
            startRefresh();
        } else {
            mRefreshing = false;
            moveTarget(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTarget(refreshOffset());
        if (mRefreshListener != null) {
            // The listener runs at once, within this call, whereas the library calls onRefresh
            // only after the target has finished scrolling to its refreshing position.
            mRefreshListener.onRefresh();
        }
    }

    /**
     * The pull needed to refresh, and the offset held while refreshing: 64dp.
     */
    private int refreshOffset() {
        // The library instead takes its trigger offset from the header view's height by default,
        // not from a fixed 64dp.
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void moveTarget(int offset) {
        if (mTargetOffset != offset) {
            mTargetOffset = offset;
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitDownY > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - mInitDownY - mTouchSlop;
                moveTarget(Math.max(0, (int) (pulled * DRAG_RATIO)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mTargetOffset >= refreshOffset()) {
                    startRefresh();
                } else {
                    moveTarget(0);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mTargetView.getLayoutParams();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - lp.leftMargin - lp.rightMargin;
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
                    - lp.topMargin - lp.bottomMargin;
            mTargetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mTargetView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mTargetOffset;
        MarginLayoutParams lp = (MarginLayoutParams) mTargetView.getLayoutParams();
        int targetLeft = left + lp.leftMargin;
        int targetTop = top + lp.topMargin;
        mTargetView.layout(targetLeft, targetTop, targetLeft + mTargetView.getMeasuredWidth(),
                targetTop + mTargetView.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
