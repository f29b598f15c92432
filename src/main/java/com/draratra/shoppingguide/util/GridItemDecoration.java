package com.draratra.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid: the spacing goes between columns and above every row
 * after the first, none at the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (NO_POSITION, -1) gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Assumes every item takes one span and spanCount is above 0. Each cell loses spacing *
        // (spanCount - 1) / spanCount in total, so all cells stay the same width. With spacing 30
        // and 3 columns the cells get left/right 0/20, 10/10 and 20/0, and each pair of neighbours
        // adds up to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first row gets no top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
