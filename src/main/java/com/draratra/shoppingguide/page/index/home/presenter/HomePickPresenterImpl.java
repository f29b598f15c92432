package com.draratra.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.page.index.home.HomePickView;
import com.draratra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.draratra.shoppingguide.page.index.home.util.FloatBtnHelper;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;

import io.reactivex.disposables.Disposable;

/**
 * 首页 - 精选 Presenter：本页分类（参数 page_id）或推送地址的商品，分页加载
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /**
     * 推送给出的列表地址；下拉刷新时清空
     */
    public static String pickUrl = "";

    private HomePickView view;
    private Disposable request;
    private GoodsCardAdapter adapter;
    private FloatBtnHelper floatBtn;
    private String url;
    private int page;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        load(TextUtils.isEmpty(pickUrl) ? null : pickUrl, 1);
    }

    @Override
    public void loadByUrl(String url) {
        load(url, 1);
    }

    @Override
    public void onLoginChanged() {
        refreshData();
    }

    @Override
    public void release() {
        if (request != null) {
            request.dispose();
        }
    }

    @Override
    public void handleVisiblePosition(int position) {
        if (floatBtn != null) {
            floatBtn.setPosition(position);
        }
    }

    /**
     * 加载地址 url（null 为本页分类）的第 page 页，取代还没回来的请求；页面视图已销毁时不再显示
     */
    private void load(String url, int page) {
        setUpList();
        release();
        this.url = url;
        if (page == 1) {
            view.showLoading("");
        }
        String pageId = ((Fragment) view).getArguments().getString("page_id");
        request = HomeApi.run(HomeApi.client(url).getGoodsList(HomeApi.params(view.getHostActivity(), url,
                "pageId", url == null ? pageId : null, "page", "" + page)), result -> {
            if (view.getSwipeLayout() != null) {
                view.getSwipeLayout().setRefreshing(false);
                this.page = page;
                floatBtn.setTotal(adapter.showPage(page, result.getData()));
                if (adapter.getData().isEmpty()) {
                    view.onEmpty();
                } else {
                    view.hideLoading();
                }
            }
        }, error -> {
            if (view.getSwipeLayout() != null) {
                view.getSwipeLayout().setRefreshing(false);
                view.onError(error);
            }
        });
    }

    /**
     * 首次加载前：列表的 adapter、加载更多与悬浮按钮
     */
    private void setUpList() {
        if (adapter != null) {
            return;
        }
        RecyclerView list = view.getNewsRecyclerView();
        adapter = new GoodsCardAdapter(null);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(url, page + 1), list);
        floatBtn = new FloatBtnHelper(list, view.getTopTabRelativeLayout(),
                IndexHomeNewFragment.getFloatBtnNumLayout(), view.getTopTabTextFirst(),
                view.getTopTabTextSecond(), view.getBottomTabTextLayout());
    }
}
