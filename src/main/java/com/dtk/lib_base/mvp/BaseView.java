package com.dtk.lib_base.mvp;

import com.dtk.lib_base.log.LogUtil;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.FlowableTransformer;

/**
 * 功能描述：MVP 视图层基础接口
 * <p>
 * A page that a {@link BasePresenter} drives: loading and error states, messages, and the two
 * ways of tying a request stream to the page's life. The states and messages do nothing by
 * default (an error is logged); a page overrides those it shows.
 */
public interface BaseView {

    /**
     * 显示加载中
     */
    default void showLoading(String msg) {
    }

    /**
     * 隐藏加载中
     */
    default void hideLoading() {
    }

    /**
     * 显示错误
     */
    default void showError(Throwable throwable) {
        // The default shows nothing. It logs the page class name and the throwable.
        LogUtil.error(getClass().getSimpleName() + "--showError-->" + throwable);
    }

    /**
     * 请求出错
     */
    default void onError(Throwable throwable) {
        // Routes through showError, so a page that overrides only showError covers request errors
        // too.
        showError(throwable);
    }

    /**
     * 显示提示信息
     */
    default void showMessage(String msg) {
    }

    /**
     * 收到提示信息
     */
    default void onMessage(String msg) {
    }

    /**
     * Ends the stream when the page ends (its view is destroyed).
     */
    <T> FlowableTransformer<T, T> bindToLife();

    /**
     * Disposes the subscription when the page ends (its view is destroyed).
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
