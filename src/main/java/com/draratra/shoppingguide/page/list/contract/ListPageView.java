package com.draratra.shoppingguide.page.list.contract;

/**
 * Describe：列表页面 View
 * <p>
 * The load states every list page shows. The home pages name the error, empty and retry members
 * {@code onError}, {@code onEmpty} and {@code setupRetry}; the brand pages name them
 * {@code showError}, {@code showEmpty} and {@code initRetryListener}. A page implements one name
 * of each pair and the other name forwards to it, so a page must implement at least one of each.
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
        showError(e);
    }

    /**
     * 显示无数据
     */
    default void onEmpty() {
        showEmpty();
    }

    /**
     * 设置加载失败后的重试
     */
    default void setupRetry() {
        initRetryListener();
    }

    /**
     * Same as {@link #onError(Throwable)}.
     */
    default void showError(Throwable e) {
        onError(e);
    }

    /**
     * Same as {@link #onEmpty()}.
     */
    default void showEmpty() {
        onEmpty();
    }

    /**
     * Same as {@link #setupRetry()}.
     */
    default void initRetryListener() {
        setupRetry();
    }
}
