package com.draratra.shoppingguide.page.list.contract;

/**
 * Describe：列表页面 View
 * <p>
 * The load states every list page shows. The home pages name the error, empty and retry members
 * {@code onError}, {@code onEmpty} and {@code setupRetry}; the brand pages name them
 * {@code showError}, {@code showEmpty} and {@code initRetryListener}. A page overrides the names it
 * uses; the others do nothing.
 */
public interface ListPageView {

    /**
     * 显示加载中
     */
    void showLoading(String tip);

    /**
     * 隐藏加载中，显示内容
     */
    void hideLoading();

    /**
     * 显示加载失败
     */
    default void onError(Throwable e) {
    }

    /**
     * 显示无数据
     */
    default void onEmpty() {
    }

    /**
     * 设置加载失败后的重试
     */
    default void setupRetry() {
    }

    /**
     * 显示加载失败（品牌页的名称）
     */
    default void showError(Throwable e) {
    }

    /**
     * 显示无数据（品牌页的名称）
     */
    default void showEmpty() {
    }

    /**
     * 设置加载失败后的重试（品牌页的名称）
     */
    default void initRetryListener() {
    }
}
