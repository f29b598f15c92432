/*
 * Shows one rank category's goods as a list that arrives in one load. Arguments packed by
 * newInstance are read in initView, which wires the recycler, adapter and retry hooks and then
 * asks the presenter to load once the page is visible and still empty. The presenter answers
 * through onDataLoaded, which folds the first three goods into one top-three row, adds one row per
 * remaining good, and may scroll to the good named by the extra parameter. Row clicks open the
 * goods detail page, and scrolling reports exposure through the hosting SnapUpActivity, which
 * onAttach casts the context to and onDetach clears.
 */
package com.draratra.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.model.IntentGoodsDetailBean;
import com.draratra.shoppingguide.model.SnapUpListMultiItemPhp;
import com.draratra.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.draratra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.draratra.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.draratra.shoppingguide.util.ExposureReporter;
import com.draratra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.draratra.shoppingguide.util.stat.event.route.PageStatHelper;
import com.draratra.shoppingguide.util.stat.event.route.TrackEventBuilder;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc   : 疯抢榜商品列表界面
 */

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.View {


    /**
     * Bind view
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Refreshing is switched off in initView, so this layout only hosts the list.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//下拉刷新控件无刷新效果功能
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Param
     */
    //接收传递的参数
    private SnapUpActivity activity;
    // PAGE页参数
    private int pageId;//分类ID
    private String pageName;//分类name
    /**
     * pageIndex + 1 gives the number in rankCategoryName, so index 0 yields category 1.
     */
    private int pageIndex;//分类页面索引

    private String statPageName;//页面名称（用于埋点）
    private String fromStat;//来源页面（用于埋点）
    private String rankCategoryName;//榜单分类名称（用于埋点）
    /**
     * Id of the good to scroll to. initView replaces this empty default with the argument value,
     * which may be null, and TextUtils.isEmpty treats both null and empty as no target.
     */
    private String extraParam = "";//要 定位的商品

    //商品列表数据集（用于显示在当前页面）
    private List<SnapUpListMultiItemPhp> goodsItems = new ArrayList<>();
    // Adapter
    private SnapUpListMultiAdapter adapter;
    //布局管理
    private LinearLayoutManager layoutManager;

    //商品列表数据集条目数
    private int loadedCount = 0;

    //骨架屏
    private SkeletonScreen skeletonScreen;

    // 滚动到定位商品
    private int scrollToTargetDone = 0;
    /**
     * Adapter row of the target good. Row 0 is the top-three row, so a good at data index 5 maps
     * to row 5 - 3 + 1 = 3. It stays 0 when there is no target or the target is among the top
     * three, and 0 means no scroll. scrollToTargetDone flips from 0 to 1 after the first scroll so
     * later loads do not jump again.
     */
    private int targetPosition = 0;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another
        // SnapUpListPresenter.
        return newPresenter();
    }

    /**
     * Packs the page arguments into a Bundle under the keys initView reads back, so the values
     * survive the framework re-creating the fragment.
     */
    public static SnapUpListFragment newInstance(int pageId,
                                                 String pageName,
                                                 int pageIndex,
                                                 String fromStat,
                                                 String extraParam) {
        // 1.Bundle
        final Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        // fromStat is stored with putSerializable but read back with getString, which works
        // because the stored value is a String.
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("PAGE_STR_PARAM1", extraParam); // 伴随参数：要定位的商品
        // 2.Fragment
        final SnapUpListFragment fragment = new SnapUpListFragment();
        //  Fragment Bundle
        fragment.setArguments(bundle);
        // 3.Return Fragment
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a SnapUpActivity. Both onAttach
        // overloads store the host, so the field is set whichever one the framework calls.
        this.activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field is cleared here, which is why the retry handlers and load calls check activity
        // for null.
        this.activity = null;
    }

    protected SnapUpListPresenter newPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View rootView) {
        // 1.Param
        this.pageId = getArguments().getInt("page_id", -1);
        this.pageName = getArguments().getString("page_name");//页面名称
        // Missing arguments fall back to -1 for pageId and 1 for pageIndex.
        this.pageIndex = getArguments().getInt("page_index", 1);//页面号
        boolean isTodayGoods = false;
        // fromStat is built from the caller's stat source and the column-page label. statPageName
        // is then built from fromStat and rankCategoryName, so index 0 adds the category name
        // 疯抢榜分类1 to that chain.
        this.fromStat = PageStatHelper.buildPageName(isTodayGoods, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        this.rankCategoryName = "疯抢榜分类" + (pageIndex + 1);
        this.statPageName = PageStatHelper.buildPageName(isTodayGoods, fromStat, rankCategoryName);
        this.extraParam = getArguments().getString("PAGE_STR_PARAM1");
        // 2.下拉刷新控件设置
        swipeToLoadLayout.setRefreshEnabled(false);
        // 3.加载失败重试
        loadStatusView.setRetryClickListener(v -> {
            // Retry reloads the whole list for this category, passing the id as a string.
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        // 4.RecyclerView>LayoutManager>Adapter
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The adapter starts with goodsItems, but onDataLoaded builds a new list and hands it over
        // through setNewData.
        adapter = new SnapUpListMultiAdapter(goodsItems, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks map to rank numbers. The three top views pass ranks 1 to 3 and pick data
                // index 0 to 2 of the top row. A list row at adapter position p passes rank p + 3,
                // so row 1 is rank 4 because row 0 holds the top three.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3, SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // The adapter's own retry reloads the category the same way as the status-view retry.
        adapter.setOnRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        // Load-more gets an empty handler because the whole list arrives in one response, and
        // onDataLoaded ends load-more right after showing the data.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 列表一次加载完成，无需加载更多
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        // 5.RecyclerView>滚动监听
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set above.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Each scroll event reports exposure from the first visible row, with 10 as the
                // exposure size.
                reportScroll(position, 10);
            }
        });
        // 6.Loading
        this.isPrepared = true;
        loadDataIfReady();
    }


    /**
     * 滚动上报
     */
    private void reportScroll(int position, int expoSize) {
        // Any Exception, including one from a null activity after detach, is caught and dropped,
        // so a reporting failure does not escape the scroll callback.
        try {
            // Reports only when more than expoSize rows are loaded. With expoSize 10, a top row
            // plus 9 list rows gives 10 rows, and 10 > 10 fails, so nothing is reported.
            if (loadedCount > expoSize) {
                ExposureReporter.reportListExposure(position, loadedCount + "", expoSize, activity.getExposurePage(), activity.getExposureSource(), activity.getExposureTag(), activity.getExposureRoute(), recyclerGoodsList);
                ExposureReporter.reportPageExposure(0, activity.getExposureEventId(), activity.getExposureRoute());
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void loadDataIfReady() {
        // Loads only when the page is visible, its views are prepared and it holds no items.
        // isUserVisible and isPrepared are inherited, so once items exist, becoming visible again
        // does not reload.
        if (this.isUserVisible && isPrepared && (goodsItems == null || goodsItems.size() == 0)) {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        }
    }

    // -- 页面跳转

    private void openGoodsDetail(int rank, NormGoodsBean goodsInfo) {
        // Only the id, image and title are copied into the intent bean, and the stat page name
        // goes along as the event route.
        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
        intentBean.setId(goodsInfo.getId());

        intentBean.setImage(goodsInfo.getImage());
        intentBean.setGoodsName(goodsInfo.getTitle());
        //埋点
        TrackEventBuilder eventBuilder = new TrackEventBuilder();
        eventBuilder.setLabel("");
        eventBuilder.setPageName(statPageName);
        intentBean.setEventRoute(statPageName);
        GoodsDetailNavigator.toGoodsDetail(getActivity(), intentBean);
    }


    @Override
    public void onDataLoaded(SnapUpListItemEntityPhp itemBean) {
        // Each response rebuilds the rows from scratch and resets loadedCount, so a reload
        // replaces earlier rows instead of appending to them.
        this.goodsItems = new ArrayList<>();
        this.loadedCount = 0;
        if (itemBean != null) {
            // Banner
            SnapUpListItemEntityPhp rankTopEntity = new SnapUpListItemEntityPhp();
            rankTopEntity.setBanner(itemBean.getBanner());
            rankTopEntity.setDeadline(itemBean.getDeadline());
            rankTopEntity.setServer_time(itemBean.getServer_time());
            // Data
            List<NormGoodsBean> itemDataList = itemBean.getData();
            if (itemDataList != null && itemDataList.size() > 0) {
                // Normal goods list
                final int dataSize = itemDataList.size();
                // More than three goods split into a top row of the first three plus one list row
                // per remaining good. Three or fewer all go into the top row, so 5 goods give 1 +
                // 2 = 3 rows and 2 goods give 1 row.
                if (dataSize > 3) {
                    // RankTop
                    SnapUpListMultiItemPhp rankTopItem = new SnapUpListMultiItemPhp(1);
                    List<NormGoodsBean> rankTopGoods = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        if (!TextUtils.isEmpty(extraParam)) { // Ranking 定位
                            if (extraParam.equals(itemDataList.get(i).getId())) {
                                targetPosition = 0;
                            }
                        }
                        rankTopGoods.add(itemDataList.get(i));
                    }
                    rankTopEntity.setData(rankTopGoods);
                    rankTopItem.setRankTopSnap(rankTopEntity);
                    this.goodsItems.add(rankTopItem);
                    // RankList
                    for (int i = 3; i < dataSize; i++) {
                        if (!TextUtils.isEmpty(extraParam)) { // Ranking 定位
                            if (extraParam.equals(itemDataList.get(i).getId())) {
                                targetPosition = i - 3 + 1;
                            }
                        }
                        SnapUpListMultiItemPhp rankListItem = new SnapUpListMultiItemPhp(2);
                        rankListItem.setRankListSnap(itemDataList.get(i));
                        this.goodsItems.add(rankListItem);
                    }
                    // Show
                    adapter.setNewData(goodsItems);

                    // The scroll runs at most once per fragment instance and is posted 100 ms
                    // later, giving the list time to lay out the rows set just before.
                    if (targetPosition != 0 && scrollToTargetDone == 0) {
                        scrollToTargetDone = 1;
                        recyclerGoodsList.postDelayed(() -> {
                            layoutManager.scrollToPositionWithOffset(targetPosition, 0);
                        }, 100);
                    }

                    if (activity != null) {
                        // Load-more is ended right away with the no-more-goods text because the
                        // list is already complete.
                        adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    }
                    // loadedCount counts rows, not goods, so 5 goods give 3.
                    this.loadedCount = this.goodsItems.size();
                } else {
                    // RankTop
                    SnapUpListMultiItemPhp rankTopItem = new SnapUpListMultiItemPhp(1);
                    List<NormGoodsBean> rankTopGoods = new ArrayList<>();
                    for (NormGoodsBean goodsData : itemDataList) {
                        rankTopGoods.add(goodsData);
                    }
                    rankTopEntity.setData(rankTopGoods);
                    rankTopItem.setRankTopSnap(rankTopEntity);
                    this.goodsItems.add(rankTopItem);
                    // Show
                    adapter.setNewData(goodsItems);
                    if (activity != null) {
                        adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    }
                    this.loadedCount = this.goodsItems.size();
                }
            } else {
                // 异常处理
                loadStatusView.showEmpty();
            }
        } else {
            // 异常处理
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String loadingText) {
        // Hides any earlier skeleton before binding a new one over the status view, so repeated
        // calls do not stack skeletons.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)//Show Anim
                .show();
    }

    @Override
    public void hideLoading() {
        // The null checks allow this to run after the views are unbound.
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        super.onLoadFailed(throwable);
        hideLoading();
        // Shows the error view, whose retry click was wired in initView to reload the list.
        loadStatusView.showError();
    }

    /**
     * Messages from the presenter are ignored.
     */
    @Override
    public void showMessage(String toastMsg) {
    }

}
