/*
 * Loads a url into an ImageView with rounded corners through Glide. The image is first
 * center-cropped, then CornersTransformation paints it through a rounded-rectangle path. The four
 * radii are given in dp and converted to pixels once, when the transformation is built. loadRound
 * is the case of four equal corners.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 功能描述：圆角图片加载（Glide）
 */
public class PicLoader {

    private final Context context;

    private PicLoader(Context context) {
        this.context = context;
    }

    public static PicLoader getInstance(Context context) {
        return new PicLoader(context);
    }

    /**
     * 四角同一圆角（dp）
     */
    public void loadRound(String url, ImageView imageView, float radiusDp) {
        loadCorners(url, imageView, radiusDp, radiusDp, radiusDp, radiusDp);
    }

    /**
     * 各角圆角（dp）：左上、右上、右下、左下
     */
    public void loadCorners(String url, ImageView imageView, float topLeftDp, float topRightDp,
                            float bottomRightDp, float bottomLeftDp) {
        // The order of the transforms matters: corners are cut after the crop, so they land on the
        // edges of the final bitmap.
        Glide.with(context).load(url).asBitmap()
                .transform(new CenterCrop(context),
                        new CornersTransformation(context, topLeftDp, topRightDp, bottomRightDp, bottomLeftDp))
                .into(imageView);
    }

    /**
     * 把图片裁成带圆角的形状
     */
    private static class CornersTransformation extends BitmapTransformation {

        private final float[] radii;
        private final String id;

        CornersTransformation(Context context, float topLeftDp, float topRightDp,
                              float bottomRightDp, float bottomLeftDp) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            float tl = topLeftDp * density;
            float tr = topRightDp * density;
            float br = bottomRightDp * density;
            float bl = bottomLeftDp * density;
            // Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, and
            // repeating each value gives circular corners. For example, 4 dp at density 3.0
            // becomes 12 px in both slots.
            radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
            // Glide uses this id as part of its cache key, so it carries the pixel radii and loads
            // with other radii get their own cached bitmaps.
            id = "PicLoader.Corners(" + tl + "," + tr + "," + br + "," + bl + ")";
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Filling the path with a bitmap shader draws the source only inside the rounded
            // rectangle, and anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
