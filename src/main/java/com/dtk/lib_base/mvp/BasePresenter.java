package com.dtk.lib_base.mvp;

/**
 * 功能描述：MVP 逻辑层基类
 * <p>
 * Holds the view between attachView and detachView; a plain instance serves pages that make no
 * requests.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    /**
     * 绑定视图
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解绑视图
     */
    public void detachView() {
        // After this, getView gives null; late callbacks check isViewAttached before using the
        // view.
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
