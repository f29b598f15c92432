/*
 * Shows a home-page column as web content in an ExtendedWebView inside a pull-to-refresh layout,
 * with loading, success, error and empty states on a LoadStatusView. HomeWebColumnPresenterImpl
 * drives it through the HomeWebColumnView accessors. initView wires retry and refresh, reads the
 * column title, calls presenter.init and then lazyLoad. Whenever the view is visible and prepared,
 * lazyLoad resets the presenter and hides the parent's floating strategy and ad views, but loads
 * data only the first time; later reloads come from pull-to-refresh through the presenter, or from
 * retry directly on the web view.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.base.BaseFragment;
import com.draratra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.draratra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.draratra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 首页 - Web 专栏
 */
public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeWebColumnView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    private HomeWebColumnPresenter presenter;

    //页面栏目标题
    String columnTitle;
    // 是否加载过数据
    private boolean isLoaded = false;

    /**
     * Appending "" turns a null name or title into the text "null" instead of storing null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String columnTitle, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("PAGE_STR_PARAM1", columnTitle + "");  //  专栏标题
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isViewVisible && isPrepared) {
            // 隐藏首页浮动布局
            try {
                // reset runs on every visible pass; any failure here or while hiding the parent's
                // views is swallowed, so the first load below still happens.
                presenter.reset();
                IndexHomeNewFragment.getStrategyBaseView().setVisibility(View.GONE);
                IndexHomeNewFragment.getDragFloatAdLayout().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // isLoaded stops repeated visibility passes from reloading, so only pull-to-refresh
            // calls loadData again after this.
            if (!isLoaded) {
                // 还没有加载过数据 - 加载数据
                presenter.loadData();
                isLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {

        setupRetry();
        // A missing arguments Bundle leaves columnTitle null instead of crashing.
        try {
            columnTitle = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }

        //设置下拉监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //调用初始化方法
        presenter.init();
        // presenter.init runs before isPrepared is raised, so the first loadData from lazyLoad
        // sees an initialised presenter.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is reset again on every resume; the null check guards against a presenter
        // not yet created.
        if (presenter != null) {
            presenter.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getColumnTitle() {
        return columnTitle;
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter regardless of isLoaded.
        presenter.loadData();
    }

    @Override
    public void showLoading(String tip) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setupRetry() {
        // Retry reloads the web view's current page directly instead of going through the
        // presenter.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                webviewColumn.reload();
            });
        }
    }
}
