/*
 * Loads one web column into the view's WebView. init turns on JavaScript and installs a
 * WebViewClient, and must run before loadData. loadData asks the server for the column's address,
 * keyed by the column title, and loads that address. HomeApi.run delivers both callbacks on the
 * main thread, and each callback first ends pull-to-refresh through reset.
 */
package com.draratra.shoppingguide.page.index.home.presenter;

import android.webkit.WebViewClient;

import com.draratra.shoppingguide.page.index.home.HomeWebColumnView;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;

/**
 * 首页 - Web 专栏 Presenter：向服务端取本栏目（按标题）的地址，在 WebView 中打开
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    /**
     * 页面在 WebView 内打开
     */
    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        view.getWebView().setWebViewClient(new WebViewClient());
    }

    /**
     * 页面视图已销毁时不再显示结果
     */
    @Override
    public void loadData() {
        view.showLoading("");
        HomeApi.run(HomeApi.client(null).getHomeColumn(HomeApi.params(view.getHostActivity(), null,
                "title", view.getColumnTitle())), result -> {
            // Results that arrive after the view has dropped its WebView are ignored entirely,
            // including the refresh reset and hideLoading.
            if (view.getWebView() != null) {
                reset();
                view.getWebView().loadUrl(result.getData());
                view.hideLoading();
            }
        }, error -> {
            if (view.getWebView() != null) {
                reset();
                view.onError(error);
            }
        });
    }

    /**
     * 收起下拉刷新
     */
    @Override
    public void reset() {
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
