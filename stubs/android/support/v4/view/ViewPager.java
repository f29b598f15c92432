package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the support library's ViewPager (v4): pages from a {@link PagerAdapter} sit side
 * by side, one page wide each, and the view scrolls to show the current one. It keeps the pages
 * within the offscreen page limit of the current page and destroys the others, re-reads
 * the adapter on notifyDataSetChanged, and follows a horizontal drag to the next or previous
 * page. A smooth move is done at once (settling, then idle).
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    /** One page the adapter has instantiated. */
    static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private final PagerObserver mObserver = new PagerObserver();
    private OnPageChangeListener mOnPageChangeListener;
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private boolean mInLayout;

    private final int mTouchSlop;
    private float mLastMotionX;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private boolean mIsBeingDragged;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    // ------------------------------------------------------------------ adapter

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo item : mItems) {
                mAdapter.destroyItem(this, item.position, item.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            if (getId() == View.NO_ID) {
                // Fragment pages use the pager's id as their container id.
                setId(View.generateViewId());
            }
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** Re-reads the adapter: drops pages it no longer has, moves the others, fills the range. */
    void dataSetChanged() {
        int adapterCount = mAdapter.getCount();
        int newCurrItem = mCurItem;
        boolean isUpdating = false;
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo item = mItems.get(i);
            int newPos = mAdapter.getItemPosition(item.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                i--;
                if (!isUpdating) {
                    mAdapter.startUpdate(this);
                    isUpdating = true;
                }
                mAdapter.destroyItem(this, item.position, item.object);
                if (mCurItem == item.position) {
                    newCurrItem = Math.max(0, Math.min(mCurItem, adapterCount - 1));
                }
                continue;
            }
            if (item.position != newPos) {
                if (item.position == mCurItem) {
                    newCurrItem = newPos;
                }
                item.position = newPos;
            }
        }
        if (isUpdating) {
            mAdapter.finishUpdate(this);
        }
        sortItems();
        mCurItem = Math.max(0, Math.min(newCurrItem, Math.max(0, adapterCount - 1)));
        populate();
        scrollTo(mCurItem * getClientWidth(), 0);
        requestLayout();
    }

    private void sortItems() {
        Collections.sort(mItems, (a, b) -> a.position - b.position);
    }

    /** Creates the pages within the offscreen limit around the current one and destroys the rest. */
    void populate() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.startUpdate(this);
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo item = mItems.get(i);
            if (item.position < start || item.position > end) {
                mItems.remove(i);
                i--;
                mAdapter.destroyItem(this, item.position, item.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo item = new ItemInfo();
                item.position = position;
                item.object = mAdapter.instantiateItem(this, position);
                mItems.add(item);
            }
        }
        sortItems();
        ItemInfo current = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo item : mItems) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo item : mItems) {
            if (mAdapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ current item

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
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (!always && mCurItem == item && mItems.size() != 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean dispatchSelected = mCurItem != item;
        mCurItem = item;
        populate();
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        if (dispatchSelected) {
            dispatchOnPageSelected(item);
        }
        scrollToPage(item);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void scrollToPage(int item) {
        int destX = item * getClientWidth();
        scrollTo(destX, 0);
        pageScrolled(destX);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    // ------------------------------------------------------------------ listeners

    /** @deprecated use {@link #addOnPageChangeListener(OnPageChangeListener)} */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    private void dispatchOnPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }

    private void setScrollState(int newState) {
        if (mScrollState == newState) {
            return;
        }
        mScrollState = newState;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(newState);
        }
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    /** Reports which page is at the left edge and how far the next one has come in. */
    private void pageScrolled(int xpos) {
        int width = getClientWidth();
        int position = width > 0 ? xpos / width : mCurItem;
        int offsetPixels = width > 0 ? xpos - position * width : 0;
        float offset = width > 0 ? (float) offsetPixels / width : 0f;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    // ------------------------------------------------------------------ children, measure, layout

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        if (mInLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || mAdapter == null) {
                continue;
            }
            ItemInfo item = infoForChild(child);
            if (item == null) {
                continue;
            }
            int left = getPaddingLeft() + item.position * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        mInLayout = false;
        if (!mIsBeingDragged) {
            scrollTo(mCurItem * width, 0);
        }
        if (mFirstLayout && mAdapter != null) {
            pageScrolled(mCurItem * width);
        }
        mFirstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPastSlop(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPastSlop(ev);
                }
                if (mIsBeingDragged) {
                    float deltaX = mLastMotionX - ev.getX();
                    mLastMotionX = ev.getX();
                    int maxX = (mAdapter.getCount() - 1) * getClientWidth();
                    int scrollX = (int) Math.max(0, Math.min(getScrollX() + deltaX, maxX));
                    scrollTo(scrollX, getScrollY());
                    pageScrolled(scrollX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItemInternal(determineTargetPage(ev.getX() - mInitialMotionX), true, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItemInternal(mCurItem, true, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfPastSlop(MotionEvent ev) {
        float dx = ev.getX() - mInitialMotionX;
        float dy = ev.getY() - mInitialMotionY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mIsBeingDragged = true;
            mLastMotionX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    /** The page to settle on: the next one in the drag's direction once a quarter of it shows. */
    private int determineTargetPage(float totalDelta) {
        int width = getClientWidth();
        if (width <= 0) {
            return mCurItem;
        }
        int page = getScrollX() / width;
        float offset = (float) (getScrollX() - page * width) / width;
        if (totalDelta < 0) {
            return offset > 0.25f ? page + 1 : page;
        }
        return offset > 0.75f ? page + 1 : page;
    }

    // ------------------------------------------------------------------ nested types

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    }

    /** Hears page selection, scrolling and scroll state. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Layout params of a page. */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
