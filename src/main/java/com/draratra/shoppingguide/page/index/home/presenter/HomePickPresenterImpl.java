package com.draratra.shoppingguide.page.index.home.presenter;

import com.draratra.shoppingguide.page.index.home.HomePickView;

/**
 * 首页 - 精选 Presenter
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /**
     * 推送给出的列表地址；下拉刷新时清空
     */
    public static String pickUrl = "";

    private HomePickView view;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void loadByUrl(String url) {
    }

    @Override
    public void onLoginChanged() {
    }

    @Override
    public void release() {
    }

    @Override
    public void handleVisiblePosition(int position) {
    }
}
