package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView: one tab title, told when it is selected and how
 * far the pager has moved towards or away from it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while this title's page is shown, 1 once the pager has left it
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 while this title's page is away, 1 once the pager shows it
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
