/*
 * The 9.9 goods list screen implements this for NineGatherPresenterImpl. The presenter reads the
 * category tag from getViewIntent, registers requests in getCompositeDisposable, and drives the
 * floating counter and back-to-top buttons through the getters.
 */
package com.draratra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 9.9 元集合商品列表 View
 */
public interface NineGatherView {

    Activity getViewActivity();

    /**
     * Every list request is added here, so disposing this container cancels loads that are still
     * pending.
     */
    CompositeDisposable getCompositeDisposable();

    RecyclerView getRecyclerGoodsList();

    Intent getViewIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    void showMessage(String msg);

    void showLoading();

    void onError(Throwable e);

    void hideLoading();

    void initRetryListener();
}
