package com.draratra.shoppingguide.page.index.nine.presenter;

/**
 * 9.9 元集合商品列表 Presenter
 */
public interface NineGatherPresenter {

    /**
     * 初始化列表
     */
    void initList();

    /**
     * 加载列表
     *
     * @param requestType 70002 首次加载，70001 刷新
     */
    void loadData(int requestType);
}
