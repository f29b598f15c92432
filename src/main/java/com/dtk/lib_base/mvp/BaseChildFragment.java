package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 功能描述：主页子页面（底部 Tab）基类
 * <p>
 * Creating the view runs: {@link #inflateContentView} / {@link #initView(LayoutInflater, ViewGroup, Bundle)}
 * (either sets {@link #rootView}), bind the views, {@link #initPresenter()}, {@link #initView()},
 * {@link #initListener()}, {@link #initData()}. The page tells when it appears and disappears on
 * screen ({@link #onFragmentVisible()} / {@link #onFragmentInvisible()}: resume, pause, show, hide)
 * and when its visibility changes ({@link #onVisible()} / {@link #onInvisible()}, the lazy-load
 * hooks; {@link #onVisible()} calls {@link #lazyLoad()}).
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    /**
     * 视图已初始化
     */
    protected boolean isPrepared;
    /**
     * 对用户可见
     */
    protected boolean isUserVisible;

    private boolean resumed;
    private boolean onScreen;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken before the init hooks so they see the current state; a pager can set the hint
        // before this view exists.
        isUserVisible = getUserVisibleHint() && !isHidden();
        // One of these two hooks must set rootView. Otherwise bind and the later steps get null.
        inflateContentView(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resumed flag feeds updateOnScreen; the on-screen callbacks follow pause and resume
        // as well as visibility.
        resumed = true;
        updateOnScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateOnScreen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden page counts as invisible even while its pager hint is true. Showing it again
        // counts only if the hint is also true.
        changeVisible(!hidden && getUserVisibleHint());
    }

    private void changeVisible(boolean visible) {
        isUserVisible = visible;
        // The hint can arrive before attach or after detach. Then only the flag is stored and the
        // hooks are skipped.
        if (activity != null) {
            if (visible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
        updateOnScreen();
    }

    /**
     * 按 resumed、未隐藏、可见提示 计算页面是否在屏幕上，变化时回调
     */
    private void updateOnScreen() {
        // rootView is null until the view exists, so no on-screen callback fires before
        // onCreateView. Callbacks fire only on a change, so a repeated resume or show does not
        // call them twice.
        boolean now = resumed && !isHidden() && getUserVisibleHint() && rootView != null;
        if (now != onScreen) {
            onScreen = now;
            if (now) {
                onFragmentVisible();
            } else {
                onFragmentInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Subclasses set isPrepared once their views are ready. It is cleared with the view so
        // loads wait for the next one.
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With activity null, later visibility changes only update isUserVisible.
        activity = null;
    }

    /**
     * 加载布局：设置 rootView
     */
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * 加载布局：设置 rootView
     */
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * 创建 Presenter
     */
    public void initPresenter() {
    }

    /**
     * 视图绑定之后
     */
    protected void initView() {
    }

    /**
     * 设置监听
     */
    public void initListener() {
    }

    /**
     * 加载数据
     */
    protected void initData() {
    }

    /**
     * 可见且准备好时加载
     */
    protected void lazyLoad() {
    }

    /**
     * 变为可见
     */
    protected void onVisible() {
        // Runs on every change to visible, not only the first, so lazyLoad overrides guard with
        // isPrepared.
        lazyLoad();
    }

    /**
     * 变为不可见
     */
    protected void onInvisible() {
    }

    /**
     * 页面出现在屏幕上
     */
    protected void onFragmentVisible() {
    }

    /**
     * 页面离开屏幕
     */
    protected void onFragmentInvisible() {
    }

    /**
     * 宿主 Activity 收到新 Intent
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * 宿主转交的 Intent
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * 数据变化（如登录状态）
     */
    public void onDataChanged() {
    }
}
