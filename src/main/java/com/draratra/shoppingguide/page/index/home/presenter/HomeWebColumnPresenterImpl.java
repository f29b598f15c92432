package com.draratra.shoppingguide.page.index.home.presenter;

import com.draratra.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * 首页 - Web 专栏 Presenter
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void reset() {
    }
}
