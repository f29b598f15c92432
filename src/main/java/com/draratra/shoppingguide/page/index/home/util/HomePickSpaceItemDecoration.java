/*
 * Spaces grid or list items evenly by giving every item the same inset on all four sides, half of
 * the requested gap.
 */
package com.draratra.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 首页精选列表间距：每个条目四周留出 space dp 的一半，上下相邻条目之间合起来为 space dp
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public HomePickSpaceItemDecoration(Context context, int space) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                context.getResources().getDisplayMetrics());
        // At density 3, space 10 gives 30 px, so each side gets 15 px. Two neighbours are then 30
        // px apart while the outer edges keep 15 px. At density 1.5, 5 dp gives 7.5 px, which
        // rounds to 8.
        halfSpace = Math.round(px / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
