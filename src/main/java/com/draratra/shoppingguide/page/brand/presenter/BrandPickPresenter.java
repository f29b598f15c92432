package com.draratra.shoppingguide.page.brand.presenter;

/**
 * Describe：品牌特卖列表 Presenter
 * <p>
 */
public interface BrandPickPresenter {

    /**
     * 准备列表视图
     */
    void prepare();

    /**
     * 加载列表数据
     *
     * @param loadType 70004 first load or countdown reload, 70001 pull to refresh, 70002 retry
     */
    void loadData(int loadType);

    /**
     * 解除与视图的关联
     */
    void detach();
}
