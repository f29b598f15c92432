package com.draratra.shoppingguide.page.brand.presenter;

import com.draratra.shoppingguide.page.brand.BrandPickView;

/**
 * Describe：品牌特卖列表 Presenter 实现
 * <p>
 * Holds the view until {@link #detach()}; the list is filled by the brand list job.
 */
public class BrandPickPresenterImpl implements BrandPickPresenter {

    private BrandPickView view;

    public BrandPickPresenterImpl(BrandPickView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void detach() {
        view = null;
    }
}
