package com.dtk.lib_base.mvp;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.FlowableTransformer;

/**
 * 功能描述：MVP 视图层基础接口
 * <p>
 * A page that a {@link BasePresenter} drives: loading and error states, messages, and the two
 * ways of tying a request stream to the page's life.
 */
public interface BaseView {

    /**
     * 显示加载中
     */
    void showLoading(String msg);

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 显示错误
     */
    void showError(Throwable throwable);

    /**
     * 请求出错
     */
    void onError(Throwable throwable);

    /**
     * 显示提示信息
     */
    void showMessage(String msg);

    /**
     * 收到提示信息
     */
    void onMessage(String msg);

    /**
     * Ends the stream when the page ends (its view is destroyed).
     */
    <T> FlowableTransformer<T, T> bindToLife();

    /**
     * Disposes the subscription when the page ends (its view is destroyed).
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
