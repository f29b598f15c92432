package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's PositionData: where one title and its content sit in the title
 * strip, in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
