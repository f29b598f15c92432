package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.FlowableTransformer;

/**
 * 功能描述：MVP Activity 基类
 * <p>
 * onCreate runs: set {@link #getLayoutId()} as content, bind the views, create and attach the
 * presenter, {@link #initView()}, {@link #initData()}. Streams bound to it end in onDestroy.
 */
public abstract class BaseMvpActivity extends FragmentActivity implements BaseView {

    protected BasePresenter presenter;

    private final PageLife pageLife = new PageLife();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts a new life before any hook can bind a stream, so streams bound in initView or
        // initData are not cut short.
        pageLife.start();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // May be null; attach and detach are then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Bound streams stop before the presenter drops its view, so late results don't reach a
        // detached presenter.
        pageLife.end();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 创建 Presenter
     */
    protected abstract BasePresenter createPresenter();

    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * 初始化视图
     */
    protected void initView() {
    }

    /**
     * 加载数据
     */
    protected abstract void initData();

    @Override
    public <T> FlowableTransformer<T, T> bindToLife() {
        return pageLife.bindToLife();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return pageLife.bindAutoDispose();
    }
}
