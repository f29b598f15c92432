/*
 * Creates a placeholder model at construction and exposes no operations; it only gives a
 * PlaceholderView a presenter to attach through BasePresenter.
 */
package com.draratra.shoppingguide.page.index.shogakuin.presenter;

import com.draratra.shoppingguide.page.index.shogakuin.contract.PlaceholderContract;
import com.draratra.shoppingguide.page.index.shogakuin.model.PlaceholderModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 功能描述：占位类
 */
public class PlaceholderPresenterImpl extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {

    /**
     * This field is set in the constructor and is not read anywhere in this class.
     */
    private PlaceholderContract.PlaceholderModel model;

    public PlaceholderPresenterImpl() {
        model = new PlaceholderModelImpl();
    }
}
