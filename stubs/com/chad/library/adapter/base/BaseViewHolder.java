package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds and caches the row's views
 * by id, sets their text and visibility, and routes child clicks to its adapter's listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Shows the view, or makes it invisible while keeping its space.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A click on the view goes to the adapter's item child click listener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                BaseQuickAdapter.OnItemChildClickListener listener = adapter.mOnItemChildClickListener;
                if (listener != null) {
                    listener.onItemChildClick(adapter, v, getClickPosition());
                }
            });
        }
        return this;
    }

    /**
     * A long click on the view goes to the adapter's item child long click listener.
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(v -> {
                BaseQuickAdapter.OnItemChildLongClickListener listener =
                        adapter.mOnItemChildLongClickListener;
                return listener != null
                        && listener.onItemChildLongClick(adapter, v, getClickPosition());
            });
        }
        return this;
    }

    /**
     * The data position of this row: the layout position less the header row.
     */
    private int getClickPosition() {
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }

    BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
