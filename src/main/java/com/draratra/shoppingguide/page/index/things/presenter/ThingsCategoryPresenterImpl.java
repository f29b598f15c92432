package com.draratra.shoppingguide.page.index.things.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.index.things.contract.ThingsCategoryContract;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 发圈分类 Presenter
 */
public class ThingsCategoryPresenterImpl extends BasePresenter<ThingsCategoryContract.ThingsCategoryView>
        implements ThingsCategoryContract.ThingsCategoryPresenter {

    @Override
    public void requestCategories(Context context) {
    }
}
