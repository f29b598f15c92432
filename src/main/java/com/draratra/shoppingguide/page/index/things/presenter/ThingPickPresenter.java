/*
 * Subscribes to one page of share-material goods from GoodsThingsModelImpl and routes the result
 * to the attached view. A status other than ApiCode.SUCCESS becomes a Throwable carrying the
 * server message, and a transport error is passed on unchanged. A success hands over the inner
 * list.
 */
package com.draratra.shoppingguide.page.index.things.presenter;

import android.content.Context;

import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.page.index.things.contract.GoodsThingsContract;
import com.draratra.shoppingguide.page.index.things.model.GoodsThingsModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 发圈列表 Presenter
 */
public class ThingPickPresenter extends BasePresenter<GoodsThingsContract.GoodsThingsView>
        implements GoodsThingsContract.GoodsThingsPresenter {

    private GoodsThingsContract.GoodsThingsModel model = new GoodsThingsModelImpl();

    @Override
    public void requestGoodsThings(Context context, int page, String parentId, String childId) {
        model.fetchGoodsThings(context, page, parentId, childId)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        getView().showError(new Throwable(result.getMsg()));
                    } else {
                        // No data is an empty page.
                        getView().showGoodsThings(result.getData() == null ? null : result.getData().getData());
                    }
                }, throwable -> getView().showError(throwable));
    }
}
