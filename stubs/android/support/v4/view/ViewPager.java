/*
 * Pages are made, laid out and dragged with simpler rules than the library's ViewPager: there is
 * no fling, no page margin, no page width from the adapter and no scroll animation.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the support library's ViewPager (v4): a {@link PagerAdapter}'s pages side by side,
 * scrolled to the current one, kept within the offscreen limit; a sideways drag turns the page and
 * a smooth move is done at once (settling, then idle).
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The instantiated pages: position to the adapter's key object. */
    private final TreeMap<Integer, Object> mItems = new TreeMap<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
            // Only items that getItemPosition reports as POSITION_NONE are destroyed. A new
            // position it returns is ignored here, while the library's ViewPager moves the item to
            // that position and may report a new selected page.
            populate(true);
            scrollTo(mCurItem * getClientWidth(), 0);
        }
    };
    private OnPageChangeListener mOnPageChangeListener;
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private float mLastMotionX;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private boolean mIsBeingDragged;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (Map.Entry<Integer, Object> item : mItems.entrySet()) {
                mAdapter.destroyItem(this, item.getKey(), item.getValue());
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (getId() == View.NO_ID) {
            // Fragment pages use the pager's id as their container id.
            setId(View.generateViewId());
        }
        // A null adapter throws here, unlike the library's ViewPager, which accepts null to clear
        // its pages.
        adapter.registerDataSetObserver(mObserver);
        populate(false);
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** Makes the pages within the offscreen limit, destroys the others (and, after a change, the gone ones). */
    void populate(boolean dataChanged) {
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(mAdapter.getCount() - 1, mCurItem + mOffscreenPageLimit);
        for (Iterator<Map.Entry<Integer, Object>> it = mItems.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() < start || item.getKey() > end
                    || dataChanged && mAdapter.getItemPosition(item.getValue()) == PagerAdapter.POSITION_NONE) {
                mAdapter.destroyItem(this, item.getKey(), item.getValue());
                it.remove();
            }
        }
        for (int position = start; position <= end; position++) {
            if (!mItems.containsKey(position)) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() == 0 || !always && mCurItem == item && !mItems.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean dispatchSelected = mCurItem != item;
        mCurItem = item;
        populate(false);
        if (smoothScroll) {
            // The library's ViewPager animates this move and reports onPageScrolled on each frame
            // before going idle. Here the scroll jumps, and a single call reports it.
            setScrollState(SCROLL_STATE_SETTLING);
        }
        for (OnPageChangeListener listener : listeners()) {
            if (dispatchSelected) {
                listener.onPageSelected(item);
            }
        }
        scrollTo(item * getClientWidth(), 0);
        pageScrolled(getScrollX());
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        if (mAdapter != null) {
            populate(false);
        }
    }

    /** @deprecated use {@link #addOnPageChangeListener(OnPageChangeListener)} */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    private ArrayList<OnPageChangeListener> listeners() {
        ArrayList<OnPageChangeListener> listeners = new ArrayList<>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) {
            listeners.add(0, mOnPageChangeListener);
        }
        return listeners;
    }

    private void setScrollState(int newState) {
        if (mScrollState != newState) {
            mScrollState = newState;
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrollStateChanged(newState);
            }
        }
    }

    /** Tells which page is at the left edge and how far the next one has come in. */
    private void pageScrolled(int xpos) {
        int width = getClientWidth();
        int position = width > 0 ? xpos / width : mCurItem;
        int offsetPixels = width > 0 ? xpos - position * width : 0;
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrolled(position, width > 0 ? (float) offsetPixels / width : 0f, offsetPixels);
        }
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getClientWidth()), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    /** Places each page at its position times the page width; scrolls to the current one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (Map.Entry<Integer, Object> item : mItems.entrySet()) {
                if (mAdapter.isViewFromObject(child, item.getValue())) {
                    int left = getPaddingLeft() + item.getKey() * width;
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                            getPaddingTop() + child.getMeasuredHeight());
                }
            }
        }
        if (!mIsBeingDragged) {
            scrollTo(mCurItem * width, 0);
        }
        if (mFirstLayout && mAdapter != null) {
            pageScrolled(mCurItem * width);
        }
        mFirstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev, false) && mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev, true);
    }

    /** Drags once the touch moves sideways past the slop, then settles on a page. */
    private boolean handleTouch(MotionEvent ev, boolean scroll) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - mInitialMotionX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - mInitialMotionY)) {
                    mIsBeingDragged = true;
                    mLastMotionX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (mIsBeingDragged && scroll) {
                    int maxX = (mAdapter.getCount() - 1) * getClientWidth();
                    int scrollX = (int) Math.max(0, Math.min(getScrollX() + mLastMotionX - ev.getX(), maxX));
                    mLastMotionX = ev.getX();
                    scrollTo(scrollX, 0);
                    pageScrolled(scrollX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // settles on the next page in the drag's direction once a quarter of it shows
                    int width = Math.max(1, getClientWidth());
                    float offset = (float) (getScrollX() % width) / width;
                    // Velocity is not used here, so there is no fling. The library's ViewPager
                    // also turns the page on a fast swipe and rounds the offset with other
                    // thresholds.
                    int target = getScrollX() / width + (offset > (dx < 0 ? 0.25f : 0.75f) ? 1 : 0);
                    setCurrentItemInternal(ev.getActionMasked() == MotionEvent.ACTION_UP ? target : mCurItem, true, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
