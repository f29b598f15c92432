/*
 * Loads one snap-up rank category for the attached view. loadSnapUpList shows the loading state
 * and sends the category id as cid with the common parameters. On the main thread it hides the
 * loading and passes the result's data to onDataLoaded. An error goes to onLoadFailed without
 * hideLoading being called.
 */
package com.draratra.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc   : 疯抢榜商品列表 Presenter
 * <p>
 * Shows the skeleton, loads the whole rank of the category in one request and hands it over.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.View>
        implements SnapUpListContract.Presenter {

    @Override
    public void loadSnapUpList(Context context, String categoryId) {
        getView().showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("cid", categoryId);
        ApiHelper.INSTANCE
                .getSnapUpList(RequestParamUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    // hideLoading runs before onDataLoaded even when the data is null, so the view
                    // itself decides how to show a missing list.
                    getView().hideLoading();
                    getView().onDataLoaded(result.getData());
                }, throwable -> getView().onLoadFailed(throwable));
    }
}
