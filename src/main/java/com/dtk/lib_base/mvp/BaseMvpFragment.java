/*
 * Base fragment that owns one presenter and the life scope for the streams of its current view.
 * The presenter is created once per fragment instance, attached to each new view and detached when
 * that view is destroyed. PageLife and the optional CompositeDisposable are restarted or cleared
 * with each view. Visibility is kept in isVisibleToUser from both the pager hint and show/hide,
 * and the load hooks fire from onCreateView and from changeVisible.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述：MVP Fragment 基类
 * <p>
 * Creating the view runs: inflate {@link #getLayoutId()}, bind the views, create and attach the
 * presenter, {@link #initView(View)}, {@link #initViews(View)}, then {@link #lazyLoad()} if the page
 * is visible. Visibility changes (user visible hint in a pager, show/hide) call
 * {@link #onVisible()} / {@link #onInvisible()}; becoming visible also calls {@link #loadData()}.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    protected View rootView;
    protected Activity activity;
    protected Activity mActivity;
    protected BasePresenter presenter;
    /**
     * 视图已初始化
     */
    protected boolean isPrepared;
    /**
     * 对用户可见
     */
    protected boolean isVisibleToUser = true;

    /**
     * Restarted in onCreateView and ended in onDestroyView, so streams bound through bindToLife or
     * bindAutoDispose stop with the view even when the fragment itself is kept, for example on the
     * back stack.
     */
    private final PageLife pageLife = new PageLife();
    /**
     * Null until the first addDisposable; it is cleared rather than disposed in onDestroyView, so
     * the same instance accepts the next view's subscriptions.
     */
    private CompositeDisposable disposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any subclass subscribes: after an earlier view ended, PageLife would
        // still report ended, and bindAutoDispose would dispose new subscriptions at once.
        pageLife.start();
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // The presenter outlives onDestroyView, so a view recreated from the back stack reuses it
        // and only reattaches.
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Set before initView so subclasses read the current state; a pager page whose hint is
        // false, or a hidden page, waits for changeVisible to load.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        initView(rootView);
        initViews(rootView);
        if (isVisibleToUser) {
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment is attached; then only the flag is stored,
        // because changeVisible returns early without an Activity.
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden && getUserVisibleHint());
    }

    private void changeVisible(boolean visible) {
        this.isVisibleToUser = visible;
        if (getActivity() == null) {
            return;
        }
        if (visible) {
            // Each change to visible runs lazyLoad, through the default onVisible, and then
            // loadData. This can happen while the fragment is attached but before onCreateView,
            // when rootView is still null, so overrides must not assume bound views.
            onVisible();
            loadData();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        pageLife.end();
        if (disposables != null) {
            disposables.clear();
        }
        if (presenter != null) {
            // Presenter callbacks that arrive after this see isViewAttached() as false.
            presenter.detachView();
        }
        isPrepared = false;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        mActivity = null;
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 创建 Presenter（默认取 {@link #createPresenter()}）
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * 创建 Presenter
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * 初始化视图
     */
    protected void initView(View view) {
    }

    /**
     * 初始化视图（在 initView 之后）
     */
    protected void initViews(View view) {
    }

    /**
     * 可见时加载：视图创建后可见时、以及每次变为可见时
     */
    protected void lazyLoad() {
    }

    /**
     * 每次变为可见时加载
     */
    protected void loadData() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 订阅随页面视图销毁而解除
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLife() {
        return pageLife.bindToLife();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return pageLife.bindAutoDispose();
    }
}
