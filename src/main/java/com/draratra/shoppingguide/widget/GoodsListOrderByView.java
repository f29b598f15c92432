package com.draratra.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The horizontal bar above a goods list that holds its sort options.
 */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so any orientation given in a layout is overridden.
        setOrientation(HORIZONTAL);
    }
}
