/*
 * Draws a tab title twice: first whole in the text colour, then again in the clip colour inside a
 * strip whose width is clipPercent of the view. As the pager swipes, onLeave and onEnter set the
 * strip's anchored side and size from the scroll fraction and request a redraw. onSelected and
 * onDeselected do nothing, so the colour a title ends with rests on the last leave or enter call
 * it got.
 */
package com.draratra.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title drawn in the text colour, with the part the pager has moved onto drawn again in the
 * clip colour; the selected title is wholly in the clip colour.
 */
public class ClipTitleView extends View implements IPagerTitleView {

    /**
     * Never null, because setText turns null into an empty string, so measureText and drawText
     * always get a string.
     */
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.WHITE;
    /**
     * How much of the width, 0 to 1, is drawn in the clip colour.
     */
    private float clipPercent;
    /**
     * True when the clipped part grows from the left edge.
     */
    private boolean leftToRight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipTitleView(Context context) {
        super(context);
        // The 10dp side padding adds to the measured width, but onDraw centres the text over the
        // full width and ignores the padding.
        paint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // A new text changes the measured width, so a layout pass is needed as well as a redraw;
        // the colour setters below only redraw because size is unaffected.
        requestLayout();
        invalidate();
    }

    /**
     * The text size in pixels.
     */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        // Ascent is negative, so descent minus ascent is the full glyph height, e.g. ascent -15
        // and descent 4 give 19 plus the vertical padding.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wished size unless the parent's spec is exact or its upper bound
        // is smaller.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        // This baseline centres the ascent-to-descent box: with height 40, ascent -15 and descent
        // 4, y is (40 - 4 + 15) / 2 = 25.5, so the box spans 10.5 to 29.5.
        float y = (getHeight() - metrics.descent - metrics.ascent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);

        // save and restore limit the clip to the second drawText, so drawing after onDraw is not
        // clipped.
        canvas.save();
        if (leftToRight) {
            // With width 100 and clipPercent 0.3 the strip covers x 0 to 30 here, or 70 to 100 in
            // the else branch, where it grows from the right.
            canvas.clipRect(0, 0, getWidth() * clipPercent, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - clipPercent), 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        this.leftToRight = leftToRight;
        // The clipped part shrinks as the title is left, e.g. leavePercent 0.25 keeps 0.75 of the
        // width in the clip colour, and 1 leaves none.
        clipPercent = 1 - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The flag is inverted, so an entering title anchors its strip on the other side from a
        // leaving title given the same direction; the strip grows from 0 to the full width as
        // enterPercent goes to 1.
        this.leftToRight = !leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }
}
