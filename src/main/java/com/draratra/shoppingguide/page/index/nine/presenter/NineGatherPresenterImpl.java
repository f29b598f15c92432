/*
 * Shows a paged goods list for the category named by the intent's "intent_tag" extra. initList
 * must run before loadData, because load writes to the adapter. loadData always starts from page
 * 1, and the adapter's load-more listener asks for page + 1. Each success stores the page and the
 * total returned by adapter.showPage, and the scroll listener shows that total in the floating
 * counter.
 */
package com.draratra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;
import com.draratra.shoppingguide.page.index.nine.NineGatherView;
import com.draratra.shoppingguide.util.ExposureReporter;

/**
 * 9.9 元集合商品列表 Presenter：标签 intent_tag 对应分类的商品，分页加载
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private NineGatherView view;
    private GoodsCardAdapter adapter;
    /**
     * The last page loaded successfully. It changes only in the success callback, so a failed
     * load-more retries the same next page.
     */
    private int page;
    /**
     * Zero until the first success; the floating counter shows it as text.
     */
    private int total;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    /**
     * 列表、加载更多与悬浮按钮：第一个可见条目的序号与总数，向下滚动时显示序号，否则显示返回顶部
     */
    @Override
    public void initList() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getViewActivity()));
        adapter = new GoodsCardAdapter(null);
        list.setAdapter(adapter);
        // page is read when load-more fires: after page 2 has loaded, this requests page 3.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ExposureReporter.updateFloatButtonsWithNum(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition(),
                        String.valueOf(total), dy, view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(),
                        view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop(), list);
                // Upward scrolling counts as no movement here; a dy of -12 is passed as 0.
                ExposureReporter.updateFloatButtons(Math.max(dy, 0), view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop());
            }
        });
    }

    /**
     * @param requestType 70002 首次加载（显示加载中），70001 刷新；都从第 1 页起
     */
    @Override
    public void loadData(int requestType) {
        if (requestType == 70002) {
            view.showLoading();
        }
        load(1);
    }

    private void load(int page) {
        view.getCompositeDisposable().add(HomeApi.run(HomeApi.client(null).getGoodsList(HomeApi.params(view.getViewActivity(),
                null, "pageId", view.getViewIntent().getStringExtra("intent_tag"), "page", "" + page)), result -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            // The parameter shadows the field; only a successful response moves the field forward.
            this.page = page;
            total = adapter.showPage(page, result.getData());
            // If the adapter still holds nothing after showPage, the empty message is shown
            // instead of the content.
            if (adapter.getData().isEmpty()) {
                view.showMessage("");
            } else {
                view.hideLoading();
            }
        }, error -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.onError(error);
        }));
    }
}
