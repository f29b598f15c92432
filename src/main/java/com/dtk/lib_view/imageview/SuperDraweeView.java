/*
 * An ImageView with no added behavior; its only constructor takes attributes, as layout inflation
 * uses.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 功能描述：网络图片控件；图片由 {@link ImageLoader} / {@link PicLoader} 载入
 */
public class SuperDraweeView extends ImageView {

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
