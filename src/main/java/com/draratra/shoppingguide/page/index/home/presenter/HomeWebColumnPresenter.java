package com.draratra.shoppingguide.page.index.home.presenter;

/**
 * 首页 - Web 专栏 Presenter
 */
public interface HomeWebColumnPresenter {

    /**
     * 初始化 WebView
     */
    void init();

    /**
     * 加载专栏页面
     */
    void loadData();

    /**
     * 页面重新可见时复位
     */
    void reset();
}
