package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * Stand-in for the support library's RecyclerView (v7), written on the framework ViewGroup.
 * <p>
 * The adapter's items are all created, bound and laid out by the layout manager; scrolling moves
 * the laid-out children by an offset, and visible positions are read from the child bounds. Each
 * adapter position keeps its bound holder; notify* calls shift, rebind or drop those holders.
 * When a side is not EXACTLY measured, the view runs a layout pass and takes the children's bounds
 * as its size, so it works inside wrap_content parents.
 * <p>
 * LayoutManager API (what a subclass such as a flexbox manager overrides and calls):
 * <pre>
 * overrides:
 *   public abstract RecyclerView.LayoutParams generateDefaultLayoutParams()
 *   public RecyclerView.LayoutParams generateLayoutParams(Context, AttributeSet)
 *   public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams)
 *   public boolean checkLayoutParams(RecyclerView.LayoutParams)
 *   public void onLayoutChildren(Recycler recycler, State state)   // starts with
 *                                      // detachAndScrapAttachedViews(recycler), then adds,
 *                                      // measures and places every item it shows
 *   public boolean canScrollVertically() / canScrollHorizontally()
 *   public int scrollVerticallyBy(int dy, Recycler, State) / scrollHorizontallyBy(int dx, Recycler, State)
 *                                      // moves the children, returns the distance consumed
 *   public void scrollToPosition(int position)
 *   public int computeVerticalScrollOffset/Extent/Range(State)        // feed canScrollVertically(int)
 *   public int computeHorizontalScrollOffset/Extent/Range(State)
 * helpers it calls:
 *   getChildCount(), getChildAt(int), addView(View), addView(View, int), removeView(View),
 *   detachAndScrapAttachedViews(Recycler), removeAndRecycleAllViews(Recycler),
 *   measureChildWithMargins(View, int widthUsed, int heightUsed),
 *   static getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll),
 *   calculateItemDecorationsForChild(View, Rect), layoutDecoratedWithMargins(View, l, t, r, b),
 *   getDecoratedMeasuredWidth(View), getDecoratedMeasuredHeight(View),
 *   getWidth(), getHeight(), getWidthMode(), getHeightMode() (sizes of the current pass; while the
 *   view measures a wrap_content side the mode is AT_MOST or UNSPECIFIED),
 *   getPaddingLeft/Top/Right/Bottom(), getItemCount(), getPosition(View), findViewByPosition(int),
 *   offsetChildrenVertical(int), offsetChildrenHorizontal(int), requestLayout(),
 *   Recycler.getViewForPosition(int), State.getItemCount(), State.isMeasuring()
 * </pre>
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    Adapter mAdapter;
    LayoutManager mLayout;
    boolean mInLayout;
    private int mScrollState = SCROLL_STATE_IDLE;

    /** Size and measure modes that the layout manager sees during a layout pass. */
    int mLayoutWidth;
    int mLayoutHeight;
    int mLayoutWidthMode = MeasureSpec.EXACTLY;
    int mLayoutHeightMode = MeasureSpec.EXACTLY;

    private int mLastDispatchedCount = -1;
    private int mLastDispatchedOffsetX;
    private int mLastDispatchedOffsetY;

    private final int mTouchSlop;
    private float mLastTouchX;
    private float mLastTouchY;
    private final Rect mTempRect = new Rect();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ------------------------------------------------------------------ adapter / layout manager

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
        }
        mRecycler.dropAll();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** A size hint; this view measures its items on every pass, so it needs none. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // ------------------------------------------------------------------ decorations

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    /** Sums the offsets that every decoration asks for around the child. */
    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    // ------------------------------------------------------------------ scroll listeners / scrolling

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    /** Lets the layout manager move its children; returns true when anything moved. */
    boolean scrollByInternal(int x, int y) {
        if (mLayout == null || mAdapter == null) {
            return false;
        }
        int consumedX = 0;
        int consumedY = 0;
        if (x != 0 && mLayout.canScrollHorizontally()) {
            consumedX = mLayout.scrollHorizontallyBy(x, mRecycler, mState);
        }
        if (y != 0 && mLayout.canScrollVertically()) {
            consumedY = mLayout.scrollVerticallyBy(y, mRecycler, mState);
        }
        if (consumedX != 0 || consumedY != 0) {
            rememberDispatched();
            dispatchOnScrolled(consumedX, consumedY);
            awakenScrollBars();
            invalidate();
        }
        return consumedX != 0 || consumedY != 0;
    }

    public void scrollToPosition(int position) {
        if (mLayout == null) {
            return;
        }
        setScrollState(SCROLL_STATE_IDLE);
        mLayout.scrollToPosition(position);
        awakenScrollBars();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollOffset(mState);
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollExtent(mState);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollRange(mState);
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollOffset(mState);
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollExtent(mState);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollRange(mState);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPastSlop(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || !(mLayout.canScrollVertically() || mLayout.canScrollHorizontally())) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfPastSlop(e);
                } else {
                    int dx = (int) (mLastTouchX - e.getX());
                    int dy = (int) (mLastTouchY - e.getY());
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                    scrollByInternal(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfPastSlop(MotionEvent e) {
        float dx = e.getX() - mLastTouchX;
        float dy = e.getY() - mLastTouchY;
        boolean drag = (mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop)
                || (mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop);
        if (drag) {
            mLastTouchX = e.getX();
            mLastTouchY = e.getY();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    // ------------------------------------------------------------------ measure / layout / draw

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        int contentWidth = getPaddingLeft() + getPaddingRight();
        int contentHeight = getPaddingTop() + getPaddingBottom();
        if (mLayout != null && mAdapter != null) {
            mLayoutWidth = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize;
            mLayoutHeight = heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize;
            mLayoutWidthMode = widthMode;
            mLayoutHeightMode = heightMode;
            mState.mIsMeasuring = true;
            dispatchLayout();
            mState.mIsMeasuring = false;
            if (getChildCount() > 0) {
                int left = Integer.MAX_VALUE;
                int top = Integer.MAX_VALUE;
                int right = Integer.MIN_VALUE;
                int bottom = Integer.MIN_VALUE;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    Rect insets = lp.mDecorInsets;
                    left = Math.min(left, child.getLeft() - insets.left - lp.leftMargin);
                    top = Math.min(top, child.getTop() - insets.top - lp.topMargin);
                    right = Math.max(right, child.getRight() + insets.right + lp.rightMargin);
                    bottom = Math.max(bottom, child.getBottom() + insets.bottom + lp.bottomMargin);
                }
                contentWidth += right - left;
                contentHeight += bottom - top;
            }
        }
        setMeasuredDimension(chooseSize(widthSpec, Math.max(contentWidth, getSuggestedMinimumWidth())),
                chooseSize(heightSpec, Math.max(contentHeight, getSuggestedMinimumHeight())));
    }

    private static int chooseSize(int spec, int desired) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, desired);
            default:
                return desired;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLayoutWidth = r - l;
        mLayoutHeight = b - t;
        mLayoutWidthMode = MeasureSpec.EXACTLY;
        mLayoutHeightMode = MeasureSpec.EXACTLY;
        dispatchLayout();
        if (mLayout != null && mAdapter != null) {
            int offsetX = computeHorizontalScrollOffset();
            int offsetY = computeVerticalScrollOffset();
            if (mLastDispatchedCount != mState.mItemCount || offsetX != mLastDispatchedOffsetX
                    || offsetY != mLastDispatchedOffsetY) {
                rememberDispatched();
                dispatchOnScrolled(0, 0);
            }
        }
    }

    private void rememberDispatched() {
        mLastDispatchedCount = mState.mItemCount;
        mLastDispatchedOffsetX = computeHorizontalScrollOffset();
        mLastDispatchedOffsetY = computeVerticalScrollOffset();
    }

    /** One layout pass: the layout manager places every item. */
    void dispatchLayout() {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mRecycler.trimTo(mState.mItemCount);
        mInLayout = true;
        mLayout.onLayoutChildren(mRecycler, mState);
        mRecycler.clearScrap();
        mInLayout = false;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setScrollState(SCROLL_STATE_IDLE);
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (mLayout == null || mLayout.checkLayoutParams((LayoutParams) p));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs)
                : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.generateLayoutParams(p) : new LayoutParams(p);
    }

    // ------------------------------------------------------------------ children / holders

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    /** The holder of the child laid out for the position, or null. */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    /** Adds a child for the layout manager without asking for another layout. */
    void addChild(View child, int index) {
        if (child.getParent() == this) {
            return;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (mRecycler.mAttachedScrap.remove(child)) {
            attachViewToParent(child, index, lp);
        } else if (mInLayout) {
            addViewInLayout(child, index, lp, true);
        } else {
            addView(child, index, lp);
        }
    }

    void removeChild(View child) {
        if (mRecycler.mAttachedScrap.remove(child)) {
            removeDetachedView(child, false);
        } else if (child.getParent() == this) {
            if (mInLayout) {
                removeViewInLayout(child);
            } else {
                removeView(child);
            }
        }
    }

    // ================================================================== nested types

    /** Keeps one bound holder per adapter position, plus a few unused holders per view type. */
    public final class Recycler {
        private static final int MAX_POOLED = 5;
        /** Holder bound to each adapter position (null until the position is first laid out). */
        final ArrayList<ViewHolder> mBound = new ArrayList<>();
        /** Children taken off for the current layout pass and not yet added back. */
        final ArrayList<View> mAttachedScrap = new ArrayList<>();
        private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();

        /** Returns the item view for the position, created and bound as needed. */
        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            while (mBound.size() <= position) {
                mBound.add(null);
            }
            ViewHolder holder = mBound.get(position);
            int type = mAdapter.getItemViewType(position);
            if (holder != null && holder.mItemViewType != type) {
                mBound.set(position, null);
                recycleHolder(holder);
                holder = null;
            }
            if (holder == null) {
                ArrayList<ViewHolder> pooled = mPool.get(type);
                if (pooled != null && !pooled.isEmpty()) {
                    holder = pooled.remove(pooled.size() - 1);
                } else {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                }
                holder.mNeedsBind = true;
                mBound.set(position, holder);
            }
            holder.mPosition = position;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            if (rvLp != lp) {
                holder.itemView.setLayoutParams(rvLp);
            }
            if (holder.mNeedsBind) {
                holder.mNeedsBind = false;
                mAdapter.onBindViewHolder(holder, position);
            }
            return holder.itemView;
        }

        /** Takes the view's holder off its position and keeps it for reuse. */
        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolder(view);
            if (holder == null) {
                removeChild(view);
                return;
            }
            int index = mBound.indexOf(holder);
            if (index >= 0) {
                mBound.set(index, null);
            }
            recycleHolder(holder);
        }

        void recycleHolder(ViewHolder holder) {
            removeChild(holder.itemView);
            holder.mPosition = NO_POSITION;
            ArrayList<ViewHolder> pooled = mPool.get(holder.mItemViewType);
            if (pooled == null) {
                pooled = new ArrayList<>();
                mPool.put(holder.mItemViewType, pooled);
            }
            if (pooled.size() < MAX_POOLED) {
                pooled.add(holder);
            }
        }

        /** Drops the holders of positions that the adapter no longer has. */
        void trimTo(int count) {
            while (mBound.size() > count) {
                ViewHolder holder = mBound.remove(mBound.size() - 1);
                if (holder != null) {
                    recycleHolder(holder);
                }
            }
        }

        /** Removes the scrapped children that the layout manager did not add again. */
        void clearScrap() {
            for (View view : new ArrayList<>(mAttachedScrap)) {
                removeChild(view);
            }
        }

        /** Forgets every holder (the adapter changed). */
        void dropAll() {
            for (View view : new ArrayList<>(mAttachedScrap)) {
                removeChild(view);
            }
            mBound.clear();
            mPool.clear();
        }

        void markChanged(int start, int count) {
            for (int i = start; i < start + count && i < mBound.size(); i++) {
                if (mBound.get(i) != null) {
                    mBound.get(i).mNeedsBind = true;
                }
            }
        }

        void insert(int start, int count) {
            if (start > mBound.size()) {
                return;
            }
            for (int i = 0; i < count; i++) {
                mBound.add(start, null);
            }
            renumber();
        }

        void remove(int start, int count) {
            for (int i = 0; i < count && start < mBound.size(); i++) {
                ViewHolder holder = mBound.remove(start);
                if (holder != null) {
                    recycleHolder(holder);
                }
            }
            renumber();
        }

        private void renumber() {
            for (int i = 0; i < mBound.size(); i++) {
                if (mBound.get(i) != null) {
                    mBound.get(i).mPosition = i;
                }
            }
        }
    }

    /** What the layout manager knows about the current pass. */
    public static class State {
        int mItemCount;
        boolean mIsMeasuring;

        public int getItemCount() {
            return mItemCount;
        }

        /** True while the view measures a wrap_content side (sizes are not final yet). */
        public boolean isMeasuring() {
            return mIsMeasuring;
        }
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            mRecycler.markChanged(0, mRecycler.mBound.size());
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mRecycler.markChanged(positionStart, itemCount);
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mRecycler.insert(positionStart, itemCount);
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mRecycler.remove(positionStart, itemCount);
            requestLayout();
        }
    }

    /** Hears the adapter's notify* calls. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    /** Makes and binds the holders of a data set. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(position, 1);
            }
        }
    }

    /** Holds one item view and the position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        boolean mNeedsBind = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** Position of the holder's item in the adapter (NO_POSITION once removed). */
        public final int getAdapterPosition() {
            return mPosition;
        }

        /** Position the holder was laid out at; here the same as the adapter position. */
        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Layout params of an item view; they carry its holder and its decoration insets. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }
    }

    /** Adds offsets around items and draws under them. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Hears scroll state changes and scrolled distances. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Places the item views of a RecyclerView; see the class comment for the API. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) lp);
            } else if (lp instanceof MarginLayoutParams) {
                return new LayoutParams((MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        // -------------------------------------------------------------- children

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            mRecyclerView.addChild(child, index);
        }

        public void removeView(View child) {
            mRecyclerView.removeChild(child);
        }

        /** Takes every child off the view, keeping it for the layout pass to add back. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                mRecyclerView.detachViewFromParent(i);
                recycler.mAttachedScrap.add(child);
            }
        }

        /** Removes every child and keeps its holder for reuse. */
        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycler.recycleView(getChildAt(i));
            }
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getPosition(child) == position) {
                    return child;
                }
            }
            return null;
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(dy);
            }
        }

        // -------------------------------------------------------------- measuring and placing

        /** Fills outRect with the offsets the decorations ask for around the child. */
        public void calculateItemDecorationsForChild(View child, Rect outRect) {
            outRect.set(mRecyclerView.getItemDecorInsetsForChild(child));
        }

        /** Measures the child with the padding, its margins, decorations and the used space taken off. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                    lp.width, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        /** The measure spec of a child along one side; a scrolling side leaves wrap_content open. */
        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding,
                int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (childDimension >= 0) {
                resultSize = childDimension;
                resultMode = MeasureSpec.EXACTLY;
            } else if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && (parentMode == MeasureSpec.EXACTLY || parentMode == MeasureSpec.AT_MOST)) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                resultSize = size;
                resultMode = parentMode;
            } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                resultSize = size;
                resultMode = parentMode == MeasureSpec.EXACTLY || parentMode == MeasureSpec.AT_MOST
                        ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        /** Places the child in the box, leaving its decoration insets and margins around it. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        // -------------------------------------------------------------- the host's size

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.mLayoutWidth;
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.mLayoutHeight;
        }

        public int getWidthMode() {
            return mRecyclerView == null ? MeasureSpec.EXACTLY : mRecyclerView.mLayoutWidthMode;
        }

        public int getHeightMode() {
            return mRecyclerView == null ? MeasureSpec.EXACTLY : mRecyclerView.mLayoutHeightMode;
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        // -------------------------------------------------------------- shared by the built-in managers

        /** Whether the child, with its decorations and margins, reaches into the padded area. */
        boolean isChildVisible(View child, boolean vertical) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int start = vertical ? child.getTop() - insets.top - lp.topMargin
                    : child.getLeft() - insets.left - lp.leftMargin;
            int end = vertical ? child.getBottom() + insets.bottom + lp.bottomMargin
                    : child.getRight() + insets.right + lp.rightMargin;
            int areaStart = vertical ? getPaddingTop() : getPaddingLeft();
            int areaEnd = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
            return start < areaEnd && end > areaStart;
        }

        /** Space inside the padding along the orientation. */
        int getVisibleExtent(boolean vertical) {
            return vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                    : getWidth() - getPaddingLeft() - getPaddingRight();
        }
    }
}
