package com.draratra.shoppingguide.page.index.home.presenter;

/**
 * 首页 - 精选 Presenter
 */
public interface HomePickPresenter {

    /**
     * 重新加载列表
     */
    void refreshData();

    /**
     * 按地址加载列表
     */
    void loadByUrl(String url);

    /**
     * 登录状态变化
     */
    void onLoginChanged();

    /**
     * 页面销毁时释放
     */
    void release();

    /**
     * 列表最后可见的位置
     */
    void handleVisiblePosition(int position);
}
