/*
 * Drives the brand-pick page. prepare() builds the adapter and wires it to the view's list;
 * loadData() fetches that page's rows on an IO thread and hands them to the adapter on the main
 * thread. prepare() must run first, since a successful load writes into the adapter it creates.
 * Every request joins one CompositeDisposable, which detach() clears before dropping the view.
 */
package com.draratra.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.page.brand.BrandPickView;
import com.draratra.shoppingguide.page.brand.adapter.BrandPickAdapter;
import com.draratra.shoppingguide.page.brand.bean.BrandPickListBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：品牌特卖列表 Presenter 实现
 * <p>
 * Loads the brand rows of the view's page id and its background; {@link #detach()} drops the
 * view and ends the running request.
 */
public class BrandPickPresenterImpl implements BrandPickPresenter {

    private BrandPickView view;
    private BrandPickAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BrandPickPresenterImpl(BrandPickView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        // Starts with no rows; each successful load replaces them through setNewData.
        adapter = new BrandPickAdapter(null);
        view.getRecyclerList().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getRecyclerList().setAdapter(adapter);
    }

    /**
     * Pull to refresh (70001) keeps the list and its header spinning; the other loads show the
     * skeleton.
     */
    @Override
    public void loadData(int loadType) {
        if (loadType != 70001) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(view.getPageId()));
        disposables.add(ApiHelper.INSTANCE
                .getBrandList(RequestParamUtil.buildParams(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh spinner is stopped on every answer, empty or not, so a pull to
                    // refresh never stays spinning.
                    view.getSwipeLayout().setRefreshing(false);
                    BrandPickListBean data = result.getData();
                    // An empty answer returns before hideLoading and before the background is
                    // loaded, so the empty page replaces the loading one and the old background
                    // stays.
                    if (data == null || data.getList() == null || data.getList().isEmpty()) {
                        view.showEmpty();
                        return;
                    }
                    view.hideLoading();
                    if (!TextUtils.isEmpty(data.getBackground())) {
                        Glide.with(view.getActivity()).load(data.getBackground()).into(view.getBackgroundImage());
                    }
                    adapter.setNewData(data.getList());
                }, throwable -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(throwable);
                }));
    }

    @Override
    public void detach() {
        // Clearing disposes every running request first, so no callback runs against the view
        // after it becomes null.
        disposables.clear();
        view = null;
    }
}
