/*
 * Hosts a home-page tab with a navigation list, a tab strip and a view pager; the presenter loads
 * the data and fills these views through the getters this class exposes as its view interface.
 * initView inflates the layout. initData then wires the tab strip, pull-to-refresh and float
 * buttons and starts the first load through lazyLoad, so initView and view binding must both have
 * run before initData. The app bar offset decides whether pull-to-refresh is allowed. The
 * load-status view switches between loading, empty, error and success as the presenter reports
 * progress.
 */
package com.draratra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.draratra.shoppingguide.util.stat.analytics.AnalyticsUtil;
import com.draratra.shoppingguide.util.display.DisplayUtil;
import com.draratra.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 描述：首页-9.9Tab全新
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * handleIntent and onRefresh call it directly, so initPresenter must run before them; only the
     * retry listener checks it for null.
     */
    private IndexNinePresenter presenter;
    private AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar. It is static, so all instances share one value
     * and the most recent report from any of them wins. Zero means fully expanded and negative
     * values mean scrolled up.
     */
    public static int verticalOffset = 0;
    private CoordinatorLayout coordinatorLayout;

    // 布局
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;// TabLayout
    private LinearLayout topBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    public SwipeToLoadLayout swipeToLoadLayout;
    private RelativeLayout relativeFloatBtn; // 底部浮层 -  总 - 布局
    private LinearLayout linearFloatBtnNum; // 底部浮层 - 分页 - 布局
    private LinearLayout linearFloatBtnToTop;// 底部 - 返回顶部 - 按钮
    private TextView tvFloatBtnNumCurrent,tvFloatBtnNumTotal;// 底部浮层 - 分页 - 当前页/总页数


    // -----------------------------------------------
    private String url = "";
    /**
     * Set and cleared inside handleIntent around the URL request, so it is false at all other
     * times.
     */
    private boolean pendingLoad = false;

    /**
     * Stores the tag under the "tag" argument key; arguments set this way are restored by the
     * framework when the fragment is recreated.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public LinearLayout getLinearFloatBtnToTop(){
        return linearFloatBtnToTop;
    }

    /**
     * Returns false for the back key and true for every other key code, e.g. KEYCODE_BACK gives
     * false while KEYCODE_MENU gives true.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the binder's unbind, which is why the status methods
        // below check loadStatusView for null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view every time onVisible runs, not only on first creation.
        AnalyticsUtil.trackPage(activity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited rootView; the findViewById lookups here and in initData depend on
        // this inflation happening first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top area from being drawn under the
        // status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        initRetryListener(); // 加载状态布局设置监听
        // attachToRoot is false, so inflate returns the inflated layout itself, which is then
        // added to indicatorBase explicitly; the tab strip can only be found inside indicatorBase
        // after this add.
        View indicatorContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(indicatorContainer);
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Starts disabled, so pulling does nothing until the app bar reports an offset of zero or
        // more.
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, e.g.
        // -120 after scrolling 120 pixels up, which disables refresh; the pull gesture is
        // therefore only available at the very top.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // Marks the views as ready before calling lazyLoad, whose guard needs both this flag and
        // isUserVisible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns early while the fragment is not visible or its views are not built, so the
        // request waits until both hold.
        if (!isUserVisible || !isPrepared) return;
        try {
            // A pager that already has an adapter is treated as loaded, so repeated calls do not
            // request again.
            if (viewpager.getAdapter() == null) {
                // 请求
                presenter.loadData(70002);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Acts only when both the INTENT_FROM_TYPE string and the intentBean extra are present;
        // otherwise the intent is ignored and url keeps its previous value.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (intentFromType != null && bean != null) {
            url = bean.getUrl();
            pendingLoad = true;
            if (pendingLoad) { // 请求数据
                presenter.loadDataByUrl(url);
                pendingLoad = false;
            }
        }
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    // ********************************* 状态布局 监听事件 起 *************************************************************
    @Override
    public void onRefresh() {
        // Reached only through the pull gesture, which the offset listener allows only while the
        // app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public void showMessage(String msg) {
        // Shows the empty state for any message; msg itself is not displayed.
        if (loadStatusView != null)
            loadStatusView.showEmpty();
    }

    @Override
    public void showLoading() {
        if (loadStatusView != null)
            loadStatusView.showLoading();
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null)
            loadStatusView.showError();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null)
            loadStatusView.showSuccess();
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // Retry sends the same request code that lazyLoad sends.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null)
                        presenter.loadData(70002);
                }
            });
        }
    }
    // ********************************* 状态布局 监听事件 终 *************************************************************
}
