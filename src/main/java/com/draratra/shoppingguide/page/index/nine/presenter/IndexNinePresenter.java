/*
 * Fills the 9.9 screen from a single request that returns both navigation entries and categories,
 * optionally fetched from a pushed URL. show puts the entries into a 4-column grid whose clicks
 * open each entry's jump. It then builds one pick page per category into the pager and tabs. Only
 * a requestType of 70002 shows the loading state, and both callbacks stop pull-to-refresh.
 */
package com.draratra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.home.HomePickNewFragment;
import com.draratra.shoppingguide.page.index.home.util.CategoryPagerAdapter;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;
import com.draratra.shoppingguide.page.index.nine.IndexNineView;
import com.draratra.shoppingguide.util.intent.GlobalIntentUtil;
import com.draratra.shoppingguide.widget.dialog.global.bean.HomeAdBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 9.9 Presenter：导航、分类标签与页面（每个分类一个首页商品列表页）
 */
public class IndexNinePresenter {

    private IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * 加载页面数据
     *
     * @param requestType 70002 首次加载（显示加载中），70001 刷新
     */
    public void loadData(int requestType) {
        // A null URL means the default base URL and no extra query parameters.
        load(null, requestType);
    }

    /**
     * 按推送给出的地址加载
     */
    public void loadDataByUrl(String url) {
        // The pushed URL serves as both the base URL and the source of query parameters, and
        // always counts as a first load, so loading is shown.
        load(url, 70002);
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        loadData(70001);
    }

    private void load(String url, int requestType) {
        // Any other value, such as 70001, reloads without showing the loading state.
        if (requestType == 70002) {
            view.showLoading();
        }
        HomeApi.run(HomeApi.client(url).getNineIndex(HomeApi.params(view.getViewActivity(), url)), result -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            show(result.getData());
        }, error -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.onError(error);
        });
    }

    private void show(JSONObject data) {
        // entries is the same list the adapter shows, so the click position indexes it directly.
        final List<HomeAdBean> entries = data.getJSONArray("navigation").toJavaList(HomeAdBean.class);
        BaseQuickAdapter<HomeAdBean, BaseViewHolder> navigation = new BaseQuickAdapter<HomeAdBean, BaseViewHolder>(
                R.layout.item_share_chanel, entries) {
            @Override
            protected void convert(BaseViewHolder helper, HomeAdBean item) {
                helper.setText(R.id.tv_share_chanel_label, item.getJump().getJump_title());
                ImageLoader.with(mContext).load(item.getImage(), helper.getView(R.id.img_share_chanel_icon));
            }
        };
        navigation.setOnItemClickListener((adapter, itemView, position) -> GlobalIntentUtil.startJumpActivity(
                view.getViewActivity(), entries.get(position).getJump(), ""));
        view.getRecyclerNavigation().setLayoutManager(new GridLayoutManager(view.getViewActivity(), 4));
        view.getRecyclerNavigation().setAdapter(navigation);

        List<String> titles = new ArrayList<>();
        List<HomePickNewFragment> pages = new ArrayList<>();
        for (JSONObject category : data.getJSONArray("categories").toJavaList(JSONObject.class)) {
            pages.add(HomePickNewFragment.newInstance(category.getString("name"), category.getString("id"),
                    titles.size(), "9.9"));
            titles.add(category.getString("name"));
        }
        // With no categories, the navigation grid is already set, but the message replaces the
        // content and hideLoading is skipped.
        if (pages.isEmpty()) {
            view.showMessage("");
            return;
        }
        // Each load builds fresh lists and a new adapter instead of appending to earlier ones.
        view.getViewPager().setAdapter(new CategoryPagerAdapter(view.getViewFragmentManager(), titles, pages));
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        view.hideLoading();
    }
}
