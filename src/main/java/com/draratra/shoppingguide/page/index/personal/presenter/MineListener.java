/*
 * Declares three no-argument callbacks for refresh, load-more and finish events.
 */
package com.draratra.shoppingguide.page.index.personal.presenter;

public interface MineListener {

    void onRefresh();

    void onLoadMore();

    void onFinish();

}
