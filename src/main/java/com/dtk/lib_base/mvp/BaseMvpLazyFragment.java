package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：懒加载 MVP Fragment 基类
 * <p>
 * Loads on first visibility: the subclass sets {@link #isPrepared} once its views are ready and
 * calls {@link #loadDataIfReady()}; each time the page becomes visible it is called again.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    /**
     * 对用户可见
     */
    protected boolean isUserVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super runs, so hooks called from it, such as initView and lazyLoad, see the
        // value.
        isUserVisible = getUserVisibleHint() && !isHidden();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        // super runs lazyLoad first. Then the flag is set, and loadDataIfReady can check it
        // together with isPrepared.
        super.onVisible();
        isUserVisible = true;
        loadDataIfReady();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isUserVisible = false;
    }

    /**
     * 可见且视图已准备好时加载数据
     */
    protected void loadDataIfReady() {
    }

    /**
     * 加载失败
     */
    public void onLoadFailed(Throwable throwable) {
        // Goes to onError, which by default reaches showError and only logs.
        onError(throwable);
    }
}
