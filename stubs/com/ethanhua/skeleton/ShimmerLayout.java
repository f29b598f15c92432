package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.FrameLayout;

/**
 * Part of the Skeleton stand-in (the real library uses a shimmer layout of its own): a frame that
 * sweeps a tilted band of the shimmer colour across its child's drawn parts, once per duration,
 * while it is attached to a window.
 */
class ShimmerLayout extends FrameLayout {

    private final int mColor;
    private final int mAngle;
    private final ValueAnimator mAnimator;
    private final Paint mPaint = new Paint();
    private float mProgress;

    ShimmerLayout(Context context, int color, int duration, int angle) {
        super(context);
        mColor = color;
        mAngle = angle;
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The band is drawn only where the child has drawn something (SRC_ATOP on a layer).
        int saveCount = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        float bandLeft = (mProgress * 2 - 1) * width;
        mPaint.setShader(new LinearGradient(bandLeft, 0, bandLeft + width / 2f, 0,
                new int[]{0x00FFFFFF & mColor, mColor, 0x00FFFFFF & mColor}, null,
                Shader.TileMode.CLAMP));
        canvas.rotate(mAngle, width / 2f, height / 2f);
        canvas.drawRect(-width, -height, 2 * width, 2 * height, mPaint);
        canvas.restoreToCount(saveCount);
    }
}
