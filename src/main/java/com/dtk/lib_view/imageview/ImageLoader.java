/*
 * Each with call makes a new loader holding the context. load hands the url to Glide with a center
 * crop, so the image fills the view and the overflow is cut off.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 功能描述：图片加载（Glide），用法 ImageLoader.with(context).load(url, imageView)
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * 载入地址到控件，居中裁剪
     */
    public void load(String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
