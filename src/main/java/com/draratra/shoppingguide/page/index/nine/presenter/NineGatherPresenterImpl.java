package com.draratra.shoppingguide.page.index.nine.presenter;

import com.draratra.shoppingguide.page.index.nine.NineGatherView;

/**
 * 9.9 元集合商品列表 Presenter
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private NineGatherView view;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadData(int requestType) {
    }
}
