/*
 * Shows one brand-sale list tab: newInstance packs the page arguments, initData reads them back,
 * loads the background image and starts the first load once the fragment is both prepared and
 * visible. The presenter is given this fragment as its BrandPickView and pulls page id, params,
 * stat string and views back through the getters. Pull-to-refresh, the retry button and a
 * CountdownTimerFinishEvent on EventBus each call presenter.loadData with their own code. Loading,
 * error and empty states switch LoadStatusView and a shimmer skeleton, and EventBus registration
 * made in onCreateView is undone in onDestroyView with the presenter detach.
 */
package com.draratra.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.base.BaseFragment;
import com.draratra.shoppingguide.page.brand.presenter.BrandPickPresenter;
import com.draratra.shoppingguide.page.brand.presenter.BrandPickPresenterImpl;
import com.draratra.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.draratra.shoppingguide.util.stat.event.route.PageStatHelper;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：品牌特卖列表
 * <p>
 */
public class BrandPickListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandPickView {

    /**
     * Receives the pageUrl image in initData and is handed to the presenter through
     * getBackgroundImage.
     */
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    /**
     * Not filled here; the presenter reaches it through getBrandRecycler.
     */
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    // 页面 ID
    private int pageId;
    // 页面名称
    private String pageName;
    // 第一个字符串参数
    private String param1;
    // 第二个字符串参数
    private String param2;
    // 所属列表下标
    private int pageIndex;
    // 页面来源统计
    private String fromStat;
    // 加载状态视图
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    // 背景图链接
    private String pageUrl;
    // 骨架屏视图
    private SkeletonScreen skeletonScreen;
    // 下拉刷新
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 列表视图
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    private int loadCount = 0;

    // Presenter
    private BrandPickPresenter presenter;

    /**
     * 创建实例
     *
     * @return BrandPickListFragment
     */
    public static BrandPickListFragment newInstance(int pageId, String pageName, String param1, String param2,
                                                    int pageIndex, String pageUrl, String fromStat) {
        // The bundle keys must match those read in initData and onFirstVisible. param1, param2 and
        // fromStat are stored with putSerializable but read with getString, which works because
        // the stored values are Strings.
        BrandPickListFragment fragment = new BrandPickListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putSerializable("PAGE_STR_PARAM1", param1);
        bundle.putSerializable("PAGE_STR_PARAM2", param2);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("page_url", pageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container,
                false);
    }

    @Override
    protected void initData() {
        initRetryListener();

        // Missing arguments fall back to page id -1 and page index 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        param1 = getArguments().getString("PAGE_STR_PARAM1");
        param2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);
        // The label appends pageIndex + 1, so the tab at index 0 is tagged 品牌特卖分类1 and index 2 is
        // tagged 品牌特卖分类3.
        fromStat = PageStatHelper.buildFromStat(
                false,
                getArguments().getString("page_from_stat"),
                "品牌特卖栏目页/品牌特卖分类" + (pageIndex + 1)
        );
        pageUrl = getArguments().getString("page_url");

        // The placeholder drawable shows until the image from pageUrl has loaded.
        Glide
                .with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // 标识已经初始化完成
        isPrepared = true;
        // isPrepared is set first so this call can pass its check; if the fragment is not yet
        // visible, nothing loads here.
        loadDataIfReady();

        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // 未进行首次初始化时会走到下面这里
        if (isFirstVisible) {
            // A non-null pageName means initData already read the arguments, so they are not read
            // again.
            if (null != pageName) return;

            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            param1 = getArguments().getString("PAGE_STR_PARAM1");
            param2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }
    }

    @Override
    protected void onVisibilityLost() {
        super.onVisibilityLost();

        if (isFirstVisible) {
        }
    }

    @Override
    protected void loadDataIfReady() {
        // 可以请求网络状态标识
        if (isVisible && isPrepared) {
            // 判断 RecyclerView 是否已经设置了 Adapter
            try {
                // Loading starts only while the list has no adapter, so later visibility changes
                // do not reload a list that is already filled. Any exception from prepare or
                // loadData is caught and dropped, and the view stays in its current state.
                if (recyclerList.getAdapter() == null && null != activity) {
                    // prepare runs before the first loadData call.
                    presenter.prepare();
                    // 加载列表数据
                    presenter.loadData(70004);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void createPresenter() {
        // The presenter keeps this fragment as its view; the other methods call presenter and
        // assume it has been created.
        presenter = new BrandPickPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 订阅 EventBus 事件
        EventBus.getDefault().register(this);

        // 调用父类初始化 View 的方法
        return super.onCreateView(
                inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 取消订阅 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check skips unregistering a subscriber that is not registered.
            EventBus.getDefault().unregister(this);
        }

        // The presenter is detached before the base class tears down the view.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001.
        presenter.loadData(70001);
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * 倒计时结束后，重新加载列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountdownTimerFinishEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the presenter can update views. The
        // reload uses 70004, the same code as the first load.
        presenter.loadData(70004);
    }

    @Override
    public void showLoading(String tip) {
        // Any skeleton already showing is hidden before a new one replaces the skeletonScreen
        // reference.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // 正常显示内容
        if (null != loadStatusView) {
            // showError and showEmpty call this first and then switch LoadStatusView to their own
            // state, so the skeleton is always cleared before they do.
            loadStatusView.showSuccess();
        }

        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        if (null != loadStatusView) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (null != loadStatusView) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (null != loadStatusView) {
            // The listener is attached only if loadStatusView is already bound, because initData
            // calls this before it reads the arguments.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 重试，重新加载列表数据
                    presenter.loadData(70002);
                }
            });
        }
    }

}
