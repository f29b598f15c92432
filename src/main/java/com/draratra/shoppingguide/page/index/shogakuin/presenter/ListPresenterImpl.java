/*
 * Runs a list load for a type and a page. It shows loading, subscribes to the model's Flowable
 * tied to the view's lifecycle through bindToLife, and for each result hides loading and then
 * shows the list or an error. Failures raised by the stream go straight to showError with their
 * own throwable.
 */
package com.draratra.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinListContract;
import com.draratra.shoppingguide.page.index.shogakuin.model.ListModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 功能描述：列表
 */
public class ListPresenterImpl extends BasePresenter<ShogakuinListContract.ListView> implements ShogakuinListContract.ListPresenter {

    private ShogakuinListContract.ListModel model;

    public ListPresenterImpl() {
        // Each presenter owns one model, created here, so the model is ready before any loadList
        // call.
        model = new ListModelImpl();
    }

    @Override
    public void loadList(Context context, int type, int page) {
        // Loading is shown before the request starts, with an empty message.
        getView().showLoading("");
        // compose(bindToLife) ties the subscription to the lifecycle that the view supplies.
        model.fetchList(context, type, page)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                            // Hidden before the result is checked, so the loading state ends on
                            // both the success branch and the error branches.
                            getView().hideLoading();
                            // Failed codes and null data are both reported as an error, so the
                            // view does not stay blank after loading is hidden.
                            if (result.getCode() == 0 && result.getStatus() == ApiCode.SUCCESS) {
                                if (result.getData() != null) {
                                    getView().showList(result.getData());
                                } else {
                                    getView().showError(new Throwable());
                                }
                            } else {
                                getView().showError(new Throwable());
                            }
                        }
                        , throwable -> {
                            // Stream failures keep their original throwable, while the result
                            // branches above pass a new empty Throwable.
                            getView().showError(throwable);
                        });
    }
}
