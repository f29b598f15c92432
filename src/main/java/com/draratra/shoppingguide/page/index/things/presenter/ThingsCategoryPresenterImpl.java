/*
 * Subscribes to the category request from ThingsCategoryModelImpl and gives the attached view
 * either the category data or null. Unlike ThingPickPresenter, a non-success status does not call
 * showError; only a transport error reaches it.
 */
package com.draratra.shoppingguide.page.index.things.presenter;

import android.content.Context;

import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.page.index.things.contract.ThingsCategoryContract;
import com.draratra.shoppingguide.page.index.things.model.ThingsCategoryModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 发圈分类 Presenter
 */
public class ThingsCategoryPresenterImpl extends BasePresenter<ThingsCategoryContract.ThingsCategoryView>
        implements ThingsCategoryContract.ThingsCategoryPresenter {

    private ThingsCategoryContract.ThingsCategoryModel model = new ThingsCategoryModelImpl();

    @Override
    public void requestCategories(Context context) {
        // getView() is read here and again inside both callbacks, so a view must be attached when
        // this runs and when the answer arrives.
        model.fetchCategories(context)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    // A failed status counts as no data, which the view shows as the error.
                    getView().showCategories(result.getStatus() == ApiCode.SUCCESS ? result.getData() : null);
                }, throwable -> getView().showError(throwable));
    }
}
