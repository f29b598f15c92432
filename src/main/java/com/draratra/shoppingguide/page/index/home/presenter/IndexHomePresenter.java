package com.draratra.shoppingguide.page.index.home.presenter;

import com.draratra.shoppingguide.base.BaseFragment;
import com.draratra.shoppingguide.page.index.home.IndexHomeView;

/**
 * 首页 Presenter：分类标签与页面、分类弹窗、搜索推荐词、签到与消息、悬浮广告
 */
public class IndexHomePresenter {

    private IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 开始轮播搜索推荐词
     */
    public void startAutoScroll() {
    }

    /**
     * 停止轮播搜索推荐词
     */
    public void stopAutoScroll() {
    }

    /**
     * 加载分类标签与页面
     */
    public void loadCategories() {
    }

    /**
     * 加载分类弹窗
     */
    public void loadCategoryPop() {
    }

    /**
     * 加载悬浮广告
     */
    public void loadFloatAd() {
    }

    /**
     * 加载签到状态
     */
    public void loadSignState() {
    }

    /**
     * 刷新用户状态：签到与消息
     */
    public void refreshUserState() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    /**
     * 推送：按地址加载首页
     */
    public void handlePushUrl(String url) {
    }

    /**
     * 切换到第 index 页标签
     *
     * @return 该页
     */
    public BaseFragment selectTab(int index) {
        return null;
    }

    /**
     * 打开搜索
     */
    public void openSearch() {
    }
}
