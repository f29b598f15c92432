package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a simple title whose text colour
 * blends between the normal and the selected colour as the pager moves.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) mEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) mEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    /**
     * The colour follows the scroll alone, so selection changes nothing here.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
