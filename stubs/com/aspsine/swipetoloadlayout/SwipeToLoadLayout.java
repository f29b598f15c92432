package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout's SwipeToLoadLayout: holds a target view (child with id
 * {@code swipe_target}) and an optional header above it (id {@code swipe_refresh_header}) and
 * footer below it (id {@code swipe_load_more_footer}). Pulling the target down past the header's
 * height, or {@link #setRefreshing(boolean)} with true, starts a refresh: the header stays shown
 * and the listener's onRefresh runs until setRefreshing(false). Pull-up loading is not part of this
 * stand-in; only its enabled flag is kept.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * A pull moves the target by this share of the finger's way.
     */
    private static final float DRAG_RATIO = 0.5f;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    /**
     * How far the target is moved down, in pixels.
     */
    private int mTargetOffset;
    private final int mTouchSlop;
    private float mInitDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * True shows the header and calls onRefresh, when refreshing is enabled and not already
     * running; false hides the header again.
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
            mRefreshListener.onRefresh();
        }
    }

    /**
     * The pull needed to refresh, and the offset held while refreshing: the header's height, or
     * 64dp without a header.
     */
    private int refreshOffset() {
        if (mHeaderView != null && mHeaderView.getMeasuredHeight() > 0) {
            return mHeaderView.getMeasuredHeight();
        }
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
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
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
        int targetBottom = mTargetView.getBottom() + lp.bottomMargin;
        // The header ends where the target begins, so it shows as far as the target is pulled.
        if (mHeaderView != null) {
            MarginLayoutParams headerLp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int headerLeft = left + headerLp.leftMargin;
            int headerBottom = top - headerLp.bottomMargin;
            mHeaderView.layout(headerLeft, headerBottom - mHeaderView.getMeasuredHeight(),
                    headerLeft + mHeaderView.getMeasuredWidth(), headerBottom);
        }
        // The footer sits right under the target, outside the visible area.
        if (mFooterView != null) {
            MarginLayoutParams footerLp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int footerLeft = left + footerLp.leftMargin;
            int footerTop = targetBottom + footerLp.topMargin;
            mFooterView.layout(footerLeft, footerTop, footerLeft + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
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
