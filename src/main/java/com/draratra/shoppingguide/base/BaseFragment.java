package com.draratra.shoppingguide.base;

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
 * Base of the lazily loading page fragments. Creating the view inflates the page
 * ({@link #createRootView} or {@link #inflateLayout}), binds its views, creates the presenter
 * ({@link #initPresenter} or {@link #createPresenter}) and sets the page up ({@link #initView},
 * {@link #initData}); a page sets isPrepared when it may load.
 * <p>
 * Becoming visible (user visible hint in a pager, or shown) calls {@link #onVisible()}, which
 * calls {@link #lazyLoad()}, then {@link #onFirstVisible()}, which calls
 * {@link #loadDataIfReady()}; isFirstVisible is true during the first such pass. Becoming hidden
 * calls {@link #onInvisible()} and {@link #onVisibilityLost()}.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * The host activity, from attach on; activity and mActivity are the same object.
     */
    protected Activity mActivity;
    protected Activity activity;
    /**
     * Set by the page once its views are set up.
     */
    protected boolean isPrepared;
    /**
     * True while the page is shown to the user; isViewVisible and isVisible always agree.
     */
    protected boolean isViewVisible;
    protected boolean isVisible;
    /**
     * True until the first visible pass has run.
     */
    protected boolean isFirstVisible = true;
    /**
     * True once the page has been made visible while prepared.
     */
    protected boolean hasLoadedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            activity = mActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both hooks run, one after the other. One of them must set rootView, because the bind
        // below needs it.
        createRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        createPresenter();
        // Outside a pager the user visible hint defaults to true, so a page counts as visible
        // unless it is hidden.
        isViewVisible = getUserVisibleHint() && !isHidden();
        isVisible = isViewVisible;
        initView();
        // initData runs after the visibility flags are set, so a first load can check
        // isViewVisible.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that no load runs while the view is gone. The page sets it again once the new
        // view is set up.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before onCreateView, so lazyLoad and loadDataIfReady must check
        // isPrepared before touching views.
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        isViewVisible = visible;
        isVisible = visible;
        if (visible) {
            onVisible();
            onFirstVisible();
            // Cleared only after both hooks have run, so both see true on the first pass. That
            // pass counts even when the page was not yet prepared.
            isFirstVisible = false;
        } else {
            onInvisible();
            onVisibilityLost();
        }
    }

    /**
     * Inflates the page into rootView; a page overrides this or inflateLayout.
     */
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * Inflates the page into rootView; a page overrides this or createRootView.
     */
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * Creates the page's presenter; a page overrides this or createPresenter.
     */
    public void initPresenter() {
    }

    /**
     * Creates the page's presenter; a page overrides this or initPresenter.
     */
    public void createPresenter() {
    }

    /**
     * Sets the bound views up.
     */
    protected void initView() {
    }

    /**
     * Reads the arguments and starts the first load.
     */
    protected void initData() {
    }

    /**
     * Called each time the page becomes visible; loads through lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
        if (isPrepared) {
            // Set once the page is visible while prepared, whether or not lazyLoad actually loaded
            // anything.
            hasLoadedOnce = true;
        }
    }

    /**
     * Called each time the page becomes hidden.
     */
    protected void onInvisible() {
    }

    /**
     * Called each time the page becomes visible, after onVisible; loads through loadDataIfReady.
     */
    protected void onFirstVisible() {
        loadDataIfReady();
    }

    /**
     * Called each time the page becomes hidden, after onInvisible.
     */
    protected void onVisibilityLost() {
    }

    /**
     * Loads the page's data when it is visible and prepared.
     */
    protected void lazyLoad() {
    }

    /**
     * Loads the page's data when it is visible and prepared.
     */
    protected void loadDataIfReady() {
    }

    /**
     * Hands the host's new intent to the page.
     */
    public abstract void onNewIntent(Intent intent);
}
