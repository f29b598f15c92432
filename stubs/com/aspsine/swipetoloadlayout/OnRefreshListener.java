package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnRefreshListener: told when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
