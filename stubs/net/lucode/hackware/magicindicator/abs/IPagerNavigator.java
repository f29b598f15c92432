package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator: the view that a MagicIndicator shows and feeds
 * with the pager's scroll events.
 */
public interface IPagerNavigator {

    /**
     * Called once the navigator has been added to its MagicIndicator; builds its views.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
