package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for GifView's GifView: decodes a GIF resource with {@link Movie} and plays it in a
 * loop, scaled to fit the view and centred. A resource that does not decode shows nothing.
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws through the software canvas only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int movieResourceId) {
        InputStream stream = getResources().openRawResource(movieResourceId);
        mMovie = Movie.decodeStream(stream);
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mMovie == null ? 0 : mMovie.width();
        int height = mMovie == null ? 0 : mMovie.height();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableWidth / mMovie.width(), availableHeight / mMovie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (availableWidth - mMovie.width() * scale) / 2f,
                getPaddingTop() + (availableHeight - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // Only a movie with more than one frame (a duration) needs the next frame drawn.
        if (duration > 0 && getVisibility() == View.VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
