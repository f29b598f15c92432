/*
 * A one-line, centred, end-ellipsized TextView title that sets its colour only on selection
 * changes; its content bounds are the measured text size centred in the view's own box.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Stand-in for MagicIndicator's SimplePagerTitleView: a one-line centred text that takes the
 * selected colour while its page is selected and the normal colour otherwise.
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * Bounds of the drawn text, in the coordinates of this view's parent.
     */
    private Rect textBounds() {
        Rect bounds = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    @Override
    public int getContentTop() {
        return getTop() + getHeight() / 2 - textBounds().height() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    @Override
    public int getContentBottom() {
        return getTop() + getHeight() / 2 + textBounds().height() / 2;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
