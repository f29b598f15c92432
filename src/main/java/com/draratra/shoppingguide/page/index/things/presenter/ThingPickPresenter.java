package com.draratra.shoppingguide.page.index.things.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.index.things.contract.GoodsThingsContract;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 发圈列表 Presenter
 */
public class ThingPickPresenter extends BasePresenter<GoodsThingsContract.GoodsThingsView>
        implements GoodsThingsContract.GoodsThingsPresenter {

    @Override
    public void requestGoodsThings(Context context, int page, String chanel, String sort) {
    }
}
