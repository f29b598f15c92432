/*
 * Shows a list of goods under a title taken from the launching intent, with pull-to-refresh, a
 * load-status view and bottom float buttons that the presenter drives through the getters of the
 * view interface. initView reads the title and wires the listeners. initData asks the presenter to
 * set up the list and make the first request, but only while the list has no adapter. Refresh and
 * retry both go back to presenter.loadData, but with different request codes.
 */
package com.draratra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.base.BaseActivity;
import com.draratra.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.draratra.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 描述：9.9元集合商品列表
 */
public class NineGatherGoodsListActivity extends BaseActivity
        implements OnRefreshListener, NineGatherView {

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle; // 标题
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList; // 商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 底部显示页面数
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    // 底部返回顶部
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    // ----------------------------------------------
    private NineGatherPresenter presenter;
    /**
     * Default only; initView overwrites it with the intent_title extra, which makes it null when
     * that extra is absent.
     */
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTag() {
        // String concatenation turns a missing extra into "_null", so tag is never null; e.g. the
        // extra "abc" gives "_abc".
        tag = "_" + intent.getStringExtra("intent_tag");

    }

    @Override
    protected void initData() {
        // Skipping when an adapter exists keeps a second initData call from rebuilding the list
        // and requesting again; initList is called before the first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        title = intent.getStringExtra("intent_title");
        initRetryListener(); // 加载状态布局设置监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The click is handled in onClick below, where the back row finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.setTitleBarPadding(this,ll_title_bar,true);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other click routed here falls through the switch.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getViewActivity() {
        return NineGatherGoodsListActivity.this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        // Exposes the base activity's CompositeDisposable to the presenter through the view
        // interface.
        return compositeDisposable;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getViewIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop(){
        return linearFloatBtnToTop;
    }

    // ************************************************ 状态布局监听 起 ************************************************************
    @Override
    public void onRefresh() {
        // Pull-to-refresh uses a different request code from the first load and the retry button,
        // which both send the same one.
        presenter.loadData(70001);
    }

    @Override
    public void showMessage(String msg) {
        // The empty state is shown for any message; msg itself is not displayed.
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
            // Attached only when the status view was bound; retry repeats the initial request
            // code.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
    // ************************************************ 状态布局监听 终 ************************************************************
}
