/*
 * Paints one filled rounded rectangle whose edges are recomputed on every pager scroll from the
 * navigator's title positions. onPositionDataProvide stores the positions; onPageScrolled takes
 * the current and next entries, moves the left and right edges toward the next title by the scroll
 * fraction, each through its own interpolator, fixes the vertical band from the view height and
 * requests a redraw. onDraw only paints lineRect, which stays at zero size until a scroll arrives
 * with a non-empty list.
 */
package com.draratra.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A line with rounded ends under the tab titles that slides from title to title with the pager.
 * Mode 0 spans the whole title, mode 1 only the title's text; the line sits yOffset above the
 * bottom.
 */
public class RoundLineIndicator extends View implements IPagerIndicator {

    /**
     * Any mode value other than MODE_WRAP_CONTENT takes the title-edge branch in onPageScrolled.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    /**
     * Starts at 3dp from the constructor, while roundRadius and yOffset start at 0, so until set
     * the line has square corners and touches the bottom.
     */
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    /**
     * With both interpolators linear, the two edges move at the same rate, so between titles of
     * equal width the line keeps its width.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;

    public RoundLineIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF4E4E"));
        // 3dp in pixels, e.g. 9px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * These setters only store values; nothing is redrawn until the next onPageScrolled rebuilds
     * lineRect.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Shapes how the line's left edge follows the scroll.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null falls back to linear, so onPageScrolled never calls getInterpolation on null.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    /**
     * Shapes how the line's right edge follows the scroll.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Clamping makes the last page its own next entry, so on the final title the line stays
        // put instead of reading past the list.
        PositionData current = positionDataList.get(Math.min(position, last));
        PositionData next = positionDataList.get(Math.min(position + 1, last));
        float leftX;
        float rightX;
        float nextLeftX;
        float nextRightX;
        if (mode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft;
            rightX = current.mContentRight;
            nextLeftX = next.mContentLeft;
            nextRightX = next.mContentRight;
        } else {
            leftX = current.mLeft;
            rightX = current.mRight;
            nextLeftX = next.mLeft;
            nextRightX = next.mRight;
        }
        // With current left 0, next left 100, offset 0.4 and a linear interpolator, left is 40;
        // giving the two edges different interpolators lets the line stretch and shrink mid-swipe.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // With height 48, lineHeight 9 and yOffset 0, the line spans y 39 to 48.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
