/*
 * Views are never recycled here: each adapter position keeps its own holder, made once and bound
 * again only after a notify* change. The library's RecyclerView instead pools the views that leave
 * the layout and rebinds them for other positions.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's RecyclerView (v7): the layout manager binds and places every
 * adapter item, scrolling moves the children by an offset, and each position keeps its bound
 * holder, which notify* calls shift, rebind or drop. A side not measured EXACTLY wraps the items.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    Adapter mAdapter;
    LayoutManager mLayout;
    private int mScrollState = SCROLL_STATE_IDLE;
    /** Measure specs the layout manager sees in a pass (0 for an UNSPECIFIED side). */
    int mWidthSpec;
    int mHeightSpec;
    /** Item count and vertical offset last told to the scroll listeners. */
    private int mLastDispatchedCount = -1;
    private int mLastDispatchedOffset;
    private float mLastTouchX;
    private float mLastTouchY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Only the adapter's list of views is updated. The library's RecyclerView also calls
            // the old adapter's onDetachedFromRecyclerView, which this stub's Adapter does not
            // define.
            mAdapter.mRecyclerViews.remove(this);
        }
        mRecycler.trimTo(0);
        mAdapter = adapter;
        // A null adapter throws here, while the library's RecyclerView accepts null to clear the
        // list.
        adapter.mRecyclerViews.add(this);
        adapter.onAttachedToRecyclerView(this);
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mRecycler.trimTo(0);
        mLayout = layout;
        layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** A size hint; this view measures its items on every pass anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                mScrollListeners.get(i).onScrollStateChanged(this, state);
            }
        }
    }

    void dispatchOnScrolled(int dx, int dy) {
        mLastDispatchedCount = mState.mItemCount;
        mLastDispatchedOffset = computeVerticalScrollOffset();
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    /** Lets the layout manager move its children; tells the listeners how far. */
    @Override
    public void scrollBy(int x, int y) {
        int dx = mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, mRecycler, mState) : 0;
        int dy = mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, mRecycler, mState) : 0;
        if (dx != 0 || dy != 0) {
            dispatchOnScrolled(dx, dy);
        }
    }

    public void scrollToPosition(int position) {
        setScrollState(SCROLL_STATE_IDLE);
        mLayout.scrollToPosition(position);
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
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return handleTouch(e, false) && mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return handleTouch(e, true);
    }

    /** Drags once the touch passes the slop along a scrolling side, then scrolls with it. */
    private boolean handleTouch(MotionEvent e, boolean scroll) {
        if (mLayout == null) {
            return false;
        }
        int dx = (int) (mLastTouchX - e.getX());
        int dy = (int) (mLastTouchY - e.getY());
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        int action = e.getActionMasked();
        boolean dragging = mScrollState == SCROLL_STATE_DRAGGING;
        boolean pastSlop = mLayout.canScrollVertically() && Math.abs(dy) > slop
                || mLayout.canScrollHorizontally() && Math.abs(dx) > slop;
        if (action == MotionEvent.ACTION_MOVE && !dragging && pastSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        } else if (action == MotionEvent.ACTION_MOVE && dragging && scroll) {
            scrollBy(dx, dy);
        } else if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger ends the scroll at once. The library's RecyclerView measures
                // the velocity and may fling through SCROLL_STATE_SETTLING, which this stub does
                // not define.
                setScrollState(SCROLL_STATE_IDLE);
            }
            return true;
        }
        // a down, a drag start or a drag step: the next move counts from here
        mLastTouchX = e.getX();
        mLastTouchY = e.getY();
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
            return;
        }
        mWidthSpec = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSpec;
        mHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSpec;
        dispatchLayout();
        Rect content = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            Rect bounds = getDecoratedBounds(getChildAt(i));
            content = i == 0 ? bounds : content;
            content.set(Math.min(content.left, bounds.left), Math.min(content.top, bounds.top),
                    Math.max(content.right, bounds.right), Math.max(content.bottom, bounds.bottom));
        }
        setMeasuredDimension(
                resolveSize(Math.max(content.width() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(content.height() + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightSpec));
    }

    /** Lays the items out; tells the scroll listeners when the items or offset changed. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mWidthSpec = MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY);
        mHeightSpec = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY);
        dispatchLayout();
        if (mLayout != null && mAdapter != null && (mLastDispatchedCount != mState.mItemCount
                || mLastDispatchedOffset != computeVerticalScrollOffset())) {
            dispatchOnScrolled(0, 0);
        }
    }

    /** One layout pass; the children the layout manager did not add back go. */
    void dispatchLayout() {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mRecycler.trimTo(mState.mItemCount);
        mLayout.onLayoutChildren(mRecycler, mState);
        for (View view : mRecycler.mAttachedScrap) {
            removeViewInLayout(view);
        }
        mRecycler.mAttachedScrap.clear();
    }

    /** Sums the decorations' offsets around the child into its insets. */
    Rect getItemDecorInsetsForChild(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, child, this, mState);
            insets.set(insets.left + offsets.left, insets.top + offsets.top,
                    insets.right + offsets.right, insets.bottom + offsets.bottom);
        }
        return insets;
    }

    /** The child's box with its decoration insets and margins around it. */
    static Rect getDecoratedBounds(View child) {
        Rect o = ((LayoutParams) child.getLayoutParams()).getOutsets();
        return new Rect(child.getLeft() - o.left, child.getTop() - o.top, child.getRight() + o.right, child.getBottom() + o.bottom);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        return getChildViewHolder(child).mPosition;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        View child = mLayout.findViewByPosition(position);
        return child == null ? null : getChildViewHolder(child);
    }

    /** Keeps the holder bound to each adapter position (null until first laid out). */
    public final class Recycler {
        final ArrayList<ViewHolder> mBound = new ArrayList<>();
        /** Children of this layout pass not added back yet. */
        final ArrayList<View> mAttachedScrap = new ArrayList<>();

        /** The item view for the position, created and bound as needed. */
        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            // The position is not checked against the item count. A position past the count only
            // adds empty slots and is handed to the adapter, where the library's RecyclerView
            // throws IndexOutOfBoundsException.
            while (mBound.size() <= position) {
                mBound.add(null);
            }
            ViewHolder holder = mBound.get(position);
            int type = mAdapter.getItemViewType(position);
            if (holder == null || holder.mItemViewType != type) {
                drop(holder);
                holder = mAdapter.onCreateViewHolder(RecyclerView.this, type);
                holder.mItemViewType = type;
                mBound.set(position, holder);
            }
            holder.mPosition = position;
            View view = holder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (!checkLayoutParams(lp)) {
                view.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            }
            if (holder.mNeedsBind) {
                holder.mNeedsBind = false;
                mAdapter.onBindViewHolder(holder, position);
            }
            ((LayoutParams) view.getLayoutParams()).mViewHolder = holder;
            return view;
        }

        /** Drops the holders of positions past the count, with their views. */
        void trimTo(int count) {
            while (mBound.size() > count) {
                drop(mBound.remove(mBound.size() - 1));
            }
        }

        private void drop(ViewHolder holder) {
            if (holder != null) {
                holder.mPosition = NO_POSITION;
                mAttachedScrap.remove(holder.itemView);
                removeViewInLayout(holder.itemView);
            }
        }

        /** Marks the holders of the positions to be bound again. */
        void change(int start, int count) {
            for (int i = start; i < mBound.size() && i - start < count; i++) {
                if (mBound.get(i) != null) {
                    mBound.get(i).mNeedsBind = true;
                }
            }
            requestLayout();
        }

        /** Inserts (count > 0) or removes (count < 0) positions. */
        void move(int start, int count) {
            for (int i = 0; i < Math.abs(count) && start <= mBound.size(); i++) {
                if (count > 0) {
                    mBound.add(start, null);
                } else if (start < mBound.size()) {
                    drop(mBound.remove(start));
                }
            }
            for (int i = 0; i < mBound.size(); i++) {
                if (mBound.get(i) != null) {
                    // Positions change as soon as the adapter is notified, so getLayoutPosition
                    // reports the new position before any layout. In the library's RecyclerView
                    // the layout position stays as it was until the next layout pass.
                    mBound.get(i).mPosition = i;
                }
            }
            requestLayout();
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    /** Makes and binds the holders; its notify* calls update the RecyclerViews showing it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            notifyItemRangeChanged(0, Integer.MAX_VALUE);
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : mRecyclerViews) {
                view.mRecycler.change(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            shift(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            shift(position, -1);
        }

        private void shift(int positionStart, int count) {
            for (RecyclerView view : mRecyclerViews) {
                view.mRecycler.move(positionStart, count);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mNeedsBind = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Layout params of an item view, with its holder, decoration insets and span. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        int mSpanIndex;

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

        /** The decoration insets plus the margins around the view. */
        Rect getOutsets() {
            return new Rect(mDecorInsets.left + leftMargin, mDecorInsets.top + topMargin,
                    mDecorInsets.right + rightMargin, mDecorInsets.bottom + bottomMargin);
        }
    }

    /**
     * Decorations can only add offsets. The library's ItemDecoration also has onDraw and
     * onDrawOver, which this stub neither defines nor calls, so nothing is drawn for them.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Places the item views. A subclass overrides generateDefaultLayoutParams, onLayoutChildren
     * (detachAndScrapAttachedViews, then getViewForPosition, addView, measure and place each item),
     * canScrollVertically, scrollVerticallyBy (returns the distance moved) and
     * computeVerticalScrollOffset/Extent/Range; the width/height mode is AT_MOST or UNSPECIFIED
     * while a wrap_content side is measured.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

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

        public int getChildCount() {
            return mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView.getChildAt(index);
        }

        /** Adds the item view, or keeps it if it is a child from before this pass. */
        public void addView(View child) {
            if (!mRecyclerView.mRecycler.mAttachedScrap.remove(child)) {
                mRecyclerView.addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
        }

        /** Marks every child as scrap, removed after the pass unless added back. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = 0; i < getChildCount(); i++) {
                recycler.mAttachedScrap.add(getChildAt(i));
            }
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).mViewHolder.mPosition;
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getPosition(getChildAt(i)) == position) {
                    return getChildAt(i);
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

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            measureChild(child, widthUsed, getWidthMode(), heightUsed, getHeightMode());
        }

        /** Measures the child in the host less padding, margins, decorations and used space. */
        void measureChild(View child, int widthUsed, int widthMode, int heightUsed, int heightMode) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            mRecyclerView.getItemDecorInsetsForChild(child);
            Rect o = lp.getOutsets();
            child.measure(getChildMeasureSpec(getWidth(), widthMode, getPaddingLeft() + getPaddingRight()
                            + o.left + o.right + widthUsed, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(getHeight(), heightMode, getPaddingTop() + getPaddingBottom()
                            + o.top + o.bottom + heightUsed, lp.height, canScrollVertically()));
        }

        /** A child's measure spec on one side; a scrolling side leaves wrap_content open. */
        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding,
                int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            boolean bounded = parentMode != MeasureSpec.UNSPECIFIED;
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && (!canScroll || bounded)) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT && !canScroll) {
                return MeasureSpec.makeMeasureSpec(size, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        /** Places the child in the box less its decoration insets and margins. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            Rect o = ((LayoutParams) child.getLayoutParams()).getOutsets();
            child.layout(left + o.left, top + o.top, right - o.right, bottom - o.bottom);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getWidth() {
            return MeasureSpec.getSize(mRecyclerView.mWidthSpec);
        }

        public int getHeight() {
            return MeasureSpec.getSize(mRecyclerView.mHeightSpec);
        }

        public int getWidthMode() {
            return MeasureSpec.getMode(mRecyclerView.mWidthSpec);
        }

        public int getHeightMode() {
            return MeasureSpec.getMode(mRecyclerView.mHeightSpec);
        }

        public int getPaddingLeft() {
            return mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView.getPaddingBottom();
        }
    }
}
