package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a
 * list that inflates one row layout and hands each row to {@link #convert}. It can show header
 * views above the rows (one header row) and a load-more row below them: once that row comes into
 * the RecyclerView's visible area the load-more listener is called, and the caller ends the load
 * with loadMoreComplete (more may follow) or loadMoreEnd (the row shows an end text).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    OnItemChildClickListener mOnItemChildClickListener;
    OnItemChildLongClickListener mOnItemChildLongClickListener;
    private OnItemClickListener mOnItemClickListener;

    private LinearLayout mHeaderLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private String mLoadEndText;
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            autoLoadMore();
        }
    };

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position, or null outside the data.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the data (null means empty) and opens load-more again.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    // ------------------------------------------------------------------ header

    /**
     * Adds a view at the end of the header row, which sits above the data rows.
     *
     * @return the view's index in the header row
     */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /**
     * 1 while the header row holds views, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ------------------------------------------------------------------ load more

    /**
     * Sets the listener and opens load-more; the RecyclerView (may be null) is the one the
     * adapter's rows are shown in, used to see whether the load-more row is in view.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener,
                                      RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        if (recyclerView != null) {
            setRecyclerView(recyclerView);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * Turns load-more off, then back on once laid out if the list is empty or its rows reach past
     * the RecyclerView, so a short first page does not ask for more by itself.
     */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            // Vertical scrollability stands in for the library's check of which rows are
            // completely visible, so a horizontal list with data is never switched back on here.
            if (mData.isEmpty() || recyclerView.canScrollVertically(1)
                    || recyclerView.canScrollVertically(-1)) {
                setEnableLoadMore(true);
            }
        });
    }

    /**
     * The current load is done; the load-more row asks again when it is in view.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There is no more data; the load-more row shows the default end text.
     */
    public void loadMoreEnd() {
        loadMoreEnd(null);
    }

    /**
     * There is no more data; the load-more row shows the given text.
     */
    public void loadMoreEnd(String endText) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadEndText = endText;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    /**
     * Calls the load-more listener (posted) when the load-more row waits and lies in the visible
     * area of the RecyclerView.
     */
    private void autoLoadMore() {
        // The library asks for more when a row near the end is bound. Here only a scroll with the
        // load-more row in view does, so a list that never scrolls never asks.
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != STATUS_DEFAULT || mRecyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(
                getLoadMoreViewPosition());
        if (holder == null
                || holder.itemView.getTop() >= mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom()) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        mRecyclerView.post(listener::onLoadMoreRequested);
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setRecyclerView(recyclerView);
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /**
     * The view type of a data row; one type unless a subclass tells them apart.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView(mContext));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                    BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            TextView loadMoreView = (TextView) holder.itemView;
            if (mLoadMoreStatus == STATUS_END) {
                loadMoreView.setText(mLoadEndText != null ? mLoadEndText : "没有更多了");
            } else {
                loadMoreView.setText("正在加载...");
            }
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * The load-more row: one centred line of grey text.
     */
    private static TextView createLoadMoreView(Context context) {
        // The library inflates its LoadMoreView layout for this row. Here it is one plain TextView
        // with fixed texts and no retry state.
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(13);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ------------------------------------------------------------------ listener types

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
