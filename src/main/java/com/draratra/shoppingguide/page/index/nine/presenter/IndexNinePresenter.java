package com.draratra.shoppingguide.page.index.nine.presenter;

import com.draratra.shoppingguide.page.index.nine.IndexNineView;

/**
 * 首页 - 9.9 Presenter：导航、分类标签与页面
 */
public class IndexNinePresenter {

    private IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * 加载页面数据
     *
     * @param requestType 70002 首次加载，70001 刷新
     */
    public void loadData(int requestType) {
    }

    /**
     * 按推送给出的地址加载
     */
    public void loadDataByUrl(String url) {
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
    }
}
