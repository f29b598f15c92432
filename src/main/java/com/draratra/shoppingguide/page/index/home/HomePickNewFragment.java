/*
 * Shows the home 精选 tab as a two-column staggered goods list with pull-to-refresh and a
 * load-status overlay, driven by HomePickPresenterImpl through the HomePickView accessors.
 * newInstance stores page name, id, index and statistic source as arguments; initView reads them,
 * builds the statistic key, sets up the list and retry, then calls lazyLoad, which acts only when
 * the view is both visible and prepared. Many accessors return widgets that the parent
 * IndexHomeNewFragment holds behind static getters. Refresh, retry, pushed intents and login
 * events all go back through the presenter, and the static HomePickPresenterImpl.pickUrl is set
 * from intents and cleared on refresh.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.base.BaseFragment;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.draratra.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.draratra.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.draratra.shoppingguide.util.stat.analytics.AnalyticsUtil;
import com.draratra.shoppingguide.util.stat.event.route.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 精选
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    // 当前页面索引
    private int pageIndex;
    /**
     * These argument-backed fields are filled by initView, or by onVisible if it runs while pageId
     * is still null.
     */
    private String pageName;
    private String pageFromStat = ""; // 来源统计
    private String pageStatKey = ""; // 当前页面统计名称

    private HomePickPresenter presenter;
    private StaggeredGridLayoutManager layoutManager;
    private boolean otherBuyTimerStarted = false;  // 其他已购 - 计时器是否正在运行中
    /**
     * Both this and indexHomeFragment stay null when the host is not an IndexActivity or the
     * parent is not an IndexHomeNewFragment, and onRefresh checks each before use.
     */
    private IndexActivity indexActivity;  // 首页 Activity
    private IndexHomeNewFragment indexHomeFragment; // 首页 Fragment


    // 用于记录当前Fragment是否可见
    private boolean isShowTop = false;
    private String pageId;

    /**
     * Packs the four values under the keys that initView and onVisible read back; later a missing
     * page_index defaults to 1 and a missing page_from_stat to an empty string.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh handler: lets the host Activity and parent fragment react first when
     * present, then clears the static pickUrl, the value onNewIntent sets, before asking the
     * presenter to reload.
     */
    @Override
    public void onRefresh() {
        if (indexActivity != null) {
            indexActivity.onHomeRefresh();
        }
        if (indexHomeFragment != null) {
            indexHomeFragment.startAutoScroll();
            indexHomeFragment.stopAutoScroll();
        }
        HomePickPresenterImpl.pickUrl = "";
        presenter.refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before anything else touches the @Bind fields; onDestroyView unbinds
        // them and unregisters from EventBus.
        ButterKnife.bind(this, view);
        // 注册事件
        EventBus.getDefault().register(this);
        // 获取Activity
        FragmentActivity activity = getActivity();
        // instanceof is false for null as well as for other types, so a missing or different host
        // simply leaves the field null.
        if (activity instanceof IndexActivity) {
            indexActivity = (IndexActivity) activity;
        }
        // 获取父Fragment
        Fragment fragment = getParentFragment();
        if (fragment instanceof IndexHomeNewFragment) {
            indexHomeFragment = (IndexHomeNewFragment) fragment;
        }
        return view;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_home_pick without attaching it to the container; every id bound above
        // must exist in this layout.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its HomePickView, so it reads widgets through
        // the accessors further down.
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void initView() {

        // 获取参数
        pageName = getArguments().getString("page_name");  //  扩展说明 : 用于统计页面
        pageId = getArguments().getString("page_id");
        // page_index is zero-based for statistics: index 0 gives the label 首页顶部分类1, and a missing
        // key falls back to 1, giving 首页顶部分类2.
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // The parentheses make the addition numeric: with pageIndex 2 the label is 首页顶部分类3,
        // whereas plain string concatenation would give 首页顶部分类21.
        pageStatKey = PageStatHelper.buildStatName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        try {
            // Any exception while tracking, including one from a null host Activity, is swallowed
            // so that view setup continues.
            PageStatHelper.trackEvent(getHostActivity().getApplicationContext(),
                    "click", "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {

        }

        // Runs after binding so loadStatusView is set; if the status view were null the retry
        // listener would not be attached.
        setupRetry();
        // 设置 RecyclerView
        recyclerNewsArrival.setHasFixedSize(true);
        // lazyLoad relies on exactly two spans when it sizes its position array to 2 and reads
        // index 1.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(
                new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared is raised only after the layout manager exists, because lazyLoad reads
        // layoutManager whenever the list already has an adapter.
        isPrepared = true;
        lazyLoad();
        // 设置下拉监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    /**
     * Loads the list from a pushed URL; both the INTENT_FROM_TYPE extra and the serialized
     * intentBean must be present, otherwise the intent is ignored. The URL is also kept in the
     * static pickUrl until onRefresh clears it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (null != intent_from_type && null != intentBean) {
            intentBean.getType();
            String url = intentBean.getUrl();
            HomePickPresenterImpl.pickUrl = url;
            presenter.loadByUrl(url);
        }
    }

    /**
     * Runs on the main thread for each LoginPoster posted while this fragment is registered, which
     * is from onCreateView until onDestroyView; the null check guards against a presenter not yet
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        if (presenter != null) {
            presenter.onLoginChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // After unbinding, every @Bind field is null and the view accessors return null; the
        // isRegistered check keeps unregister from being called for an object EventBus does not
        // hold.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 取消注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the presenter created in initPresenter before the base class tears down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible with a host Activity, it marks itself shown and
        // records both the category click and the page view.
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        if (null != mActivity) {
            isShowTop = true;
            // A null pageId means initView has not filled the fields yet, so the arguments are
            // read here first and the statistic label uses the real index.
            if (pageId == null) {
                // 获取参数
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatKey = PageStatHelper.buildStatName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
            }
            PageStatHelper.trackEvent(mActivity.getApplicationContext(),
                    "click", "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);//统计分类点击
            AnalyticsUtil.trackPage(mActivity.getApplicationContext(), pageName);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        // Only this flag changes here, after the base class has done its own invisibility
        // handling.
        isShowTop = false;  // 不可见也做一个标记位
        if (hasLoadedOnce && null != mActivity) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Acts only when both base-class flags are set. It first reports position 1 to the
        // presenter, then either requests a full load or reports where the list currently ends.
        if (isViewVisible && isPrepared) {
            presenter.handleVisiblePosition(1);
            otherBuyTimerStarted = true;
            isShowTop = true;
            // No adapter yet means the list has never been filled, so a full refresh is requested
            // instead of a position update.
            if (recyclerNewsArrival.getAdapter() == null) {
                // 列表还没有数据
                presenter.refreshData();
            } else {
                // findLastVisibleItemPositions fills one slot per span, here two, and index 1 is
                // the second column's last visible item; for example, if the columns end at items
                // 11 and 12, position 12 is reported.
                int[] positions = new int[2];
                int[] dataPositions = layoutManager.findLastVisibleItemPositions(positions);
                int lastVisibleItem = dataPositions[1];
                presenter.handleVisiblePosition(lastVisibleItem);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    // ===========================================================================
    //
    // View 实现
    //
    // ===========================================================================

    @Override
    public Activity getHostActivity() {
        // Returns the base class's mActivity; initView's statistic call goes through this
        // accessor.
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBackgroundView() {
        // This and the other IndexHomeNewFragment getters return views the parent holds
        // statically, so they are shared with other home tabs such as HomeWebColumnFragment rather
        // than owned by this fragment.
        return IndexHomeNewFragment.getBannerBackgroundView();
    }

    @Override
    public View getNormalBackgroundView() {
        return IndexHomeNewFragment.getNormalBackgroundView();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getListView() {
        // getListView and getNewsRecyclerView return the same recycler, typed as View and as
        // RecyclerView respectively.
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTopView() {
        return IndexHomeNewFragment.getLineSnapTopView();
    }

    @Override
    public View getLineSnapBottomView() {
        return IndexHomeNewFragment.getLineSnapBottomView();
    }

    @Override
    public RecyclerView getNewsRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads the parent's static flag on every call, so the answer follows the current popup
        // state.
        return IndexHomeNewFragment.isCategoryPopOpen;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // The cast assumes the parent's strategy view is a LinearLayout; any other type throws
        // ClassCastException here.
        return (LinearLayout) IndexHomeNewFragment.getStrategyBaseView();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getDragFloatAdLayout() {
        return IndexHomeNewFragment.getDragFloatAdLayout();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexHomeNewFragment.getFloatNumCurrentText();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexHomeNewFragment.getFloatNumTotalText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        // The find and picked title layouts, texts and underlines come from this fragment's own
        // layout, unlike the parent-held views above.
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleUnderline() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleUnderline() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void showLoading(String tip) {
        // The tip text is ignored; the null check covers calls that arrive after onDestroyView has
        // unbound the status view.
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
        // Retry calls the same presenter.refreshData used for the first load, but unlike onRefresh
        // it leaves pickUrl unchanged.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                presenter.refreshData();
            });
        }
    }

}
