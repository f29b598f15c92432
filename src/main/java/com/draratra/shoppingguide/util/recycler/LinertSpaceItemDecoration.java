package com.draratra.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels between the rows of a vertical list, none above the first row.
 */
public class LinertSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LinertSpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. Neither does a view without an adapter position (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
