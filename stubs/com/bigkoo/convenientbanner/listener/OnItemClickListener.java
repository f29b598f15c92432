package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener: told which banner page was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
