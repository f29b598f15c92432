/*
 * Loads a paged goods list into a GoodsCardAdapter, from either the page's page_id category or a
 * URL. Every load goes through load(), which sets up the list once, disposes the request in flight
 * and remembers the URL; load-more then asks for page + 1 of that URL. The float counter and
 * back-to-top buttons follow the list, using the 9.9 tab's widgets when the page sits in that tab
 * and the home tab's otherwise.
 */
package com.draratra.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.page.index.home.HomePickView;
import com.draratra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;
import com.draratra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.draratra.shoppingguide.util.ExposureReporter;

import io.reactivex.disposables.Disposable;

/**
 * 首页 - 精选 Presenter：本页分类（参数 page_id）或推送地址的商品，分页加载
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /**
     * 推送给出的列表地址（只用于首页 Tab 的页面）；下拉刷新时清空
     */
    public static String pickUrl = "";

    private HomePickView view;
    private Disposable request;
    private GoodsCardAdapter adapter;
    private String url;
    /**
     * The last page that loaded. It changes only on success, so after page 2 loads and page 3
     * fails, the next load-more asks for page 3 again.
     */
    private int page;
    private int total;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        // pickUrl counts only when it is non-empty and the page sits in the home tab; a 9.9-tab
        // page with pickUrl set still loads its category.
        load(TextUtils.isEmpty(pickUrl) || !inHomeTab() ? null : pickUrl, 1);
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

    /**
     * 页面可见时：悬浮按钮改为跟随本页列表；首页 Tab 中已加载且未关闭的悬浮广告重新显示
     */
    @Override
    public void handleVisiblePosition(int position) {
        if (adapter != null) {
            showFloatButtons(view.getNewsRecyclerView(), 0);
        }
        View floatAd = view.getDragFloatAdLayout();
        if (inHomeTab() && floatAd != null && floatAd.getTag() != null) {
            floatAd.setVisibility(View.VISIBLE);
        }
    }

    private boolean inHomeTab() {
        // The view must be a Fragment; the casts here, in load and in showFloatButtons rely on it.
        return ((Fragment) view).getParentFragment() instanceof IndexHomeNewFragment;
    }

    /**
     * 加载地址 url（null 为本页分类）的第 page 页，取代还没回来的请求；页面视图已销毁时不再显示
     */
    private void load(String url, int page) {
        setUpList();
        // Disposes the previous request before the new one starts, e.g. a refresh during a page 3
        // load drops that load.
        release();
        this.url = url;
        if (page == 1) {
            view.showLoading("");
        }
        // The fragment's arguments must exist and hold page_id; pageId is sent only when url is
        // null.
        String pageId = ((Fragment) view).getArguments().getString("page_id");
        request = HomeApi.run(HomeApi.client(url).getGoodsList(HomeApi.params(view.getHostActivity(), url,
                "pageId", url == null ? pageId : null, "page", "" + page)), result -> {
            if (view.getSwipeLayout() != null) {
                view.getSwipeLayout().setRefreshing(false);
                this.page = page;
                total = adapter.showPage(page, result.getData());
                // Checks all rows, not just this page, so an empty page 3 after earlier rows keeps
                // the list instead of showing the empty state.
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
     * 首次加载前：列表的 adapter、加载更多与跟随滚动的悬浮按钮
     */
    private void setUpList() {
        if (adapter != null) {
            return;
        }
        RecyclerView list = view.getNewsRecyclerView();
        adapter = new GoodsCardAdapter(null);
        list.setAdapter(adapter);
        // The listener reads url and page when it fires, so it uses the latest load's url and the
        // last successful page.
        adapter.setOnLoadMoreListener(() -> load(url, page + 1), list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatButtons(recyclerView, dy);
            }
        });
    }

    /**
     * 悬浮按钮（9.9 Tab 中的页面用 9.9 的，其余用首页的）：第一个可见条目的序号与总数，返回顶部回到本页列表的第一条；
     * 向下滚动时显示序号，否则显示返回顶部
     */
    private void showFloatButtons(RecyclerView list, int dy) {
        Fragment parent = ((Fragment) view).getParentFragment();
        IndexNineNewFragment nineTab = parent instanceof IndexNineNewFragment ? (IndexNineNewFragment) parent : null;
        boolean nine = nineTab != null;
        View toTop = nine ? nineTab.getLinearFloatBtnToTop() : view.getFloatBtnToTopLayout();
        // Takes the first entry of the per-span first-visible positions as the counter's current
        // index.
        ExposureReporter.updateFloatButtonsWithNum(view.getLayoutManager().findFirstVisibleItemPositions(null)[0],
                String.valueOf(total), dy, nine ? nineTab.getRelativeFloatBtn() : view.getFloatBtnLayout(),
                nine ? nineTab.getTvFloatBtnNumCurrent() : view.getFloatNumCurrentText(),
                nine ? nineTab.getTvFloatBtnNumTotal() : view.getFloatNumTotalText(), toTop, list);
        // Upward scrolls give a negative dy, which is clamped to 0 here.
        ExposureReporter.updateFloatButtons(Math.max(dy, 0),
                nine ? nineTab.getLinearFloatBtnNum() : IndexHomeNewFragment.getFloatBtnNumLayout(), toTop);
    }
}
