/*
 * Runs a single-text load for a type and an id. It shows loading, subscribes to the model's
 * Flowable tied to the view's lifecycle, and on a result hides loading and then shows the text or
 * an error. A result whose data is null counts as an error even when its code and status match.
 */
package com.draratra.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinStringContract;
import com.draratra.shoppingguide.page.index.shogakuin.model.StringModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 功能描述：获取单个字符串
 */
public class StringPresenterImpl extends BasePresenter<ShogakuinStringContract.StringView> implements ShogakuinStringContract.StringPresenter {

    private ShogakuinStringContract.StringModel model;

    public StringPresenterImpl() {
        // The model is created with the presenter, so loadText can be called right away.
        model = new StringModelImpl();
    }

    @Override
    public void loadText(Context context, int type, String shogakuinId) {
        getView().showLoading("");
        // bindToLife ties the subscription to the view's lifecycle, the same way the list
        // presenter does.
        model.fetchText(context, type, shogakuinId)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                            // Called first so the loading state ends whichever branch follows.
                            getView().hideLoading();
                            // A result is only used when both code and status are zero; any other
                            // pair is reported as an error.
                            if (result.getCode() == 0 && result.getStatus() == ApiCode.SUCCESS) {
                                if (result.getData() != null) {
                                    getView().showText(result.getData());
                                } else {
                                    getView().showError(new Throwable());
                                }
                            } else {
                                getView().showError(new Throwable());
                            }
                        }
                        , throwable -> {
                            // Stream failures reach the view with their own throwable instead of a
                            // new empty one.
                            getView().showError(throwable);
                        });
    }
}
