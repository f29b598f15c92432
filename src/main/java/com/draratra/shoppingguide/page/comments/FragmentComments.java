/*
 * Shows a product's comments as a pull-to-refresh list whose header holds keyword tags, with an
 * arrow that switches the tags between a collapsed and an expanded list. initViews reads the
 * product id, builds the adapters and header, then asks the CommentsPresenter for data. The
 * presenter answers through showComments or showError, which drive the load status view. A
 * response without keywords removes the header, and the next response that has keywords rebuilds
 * it.
 */
package com.draratra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.draratra.shoppingguide.page.comments.contract.CommentsContract;
import com.draratra.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.draratra.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.draratra.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * Description:
 * 商品详情页 - 页面 - 评论碎片
 */

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Shared key under which newInstance stores the product id and loadArguments reads it back.
     */
    public static String tbIdKey="tbID";
    /**
     * Set in onAttach and cleared in onDetach; the cast means any host other than
     * GoodsDetailsCommentsActivity throws a ClassCastException.
     */
    private GoodsDetailsCommentsActivity activity;

    // HeaderView
    private RecyclerView singleLineComments;
    private RecyclerView commentsRecycler;

    private AppCompatImageButton arrowButton;
    /**
     * False shows the collapsed keyword list, true the full one; the flag outlives header
     * rebuilds, so a rebuilt header opens in the last chosen state.
     */
    private boolean arrowExpanded = false;

    private String tbId;

    @Override
    protected BasePresenter initPresenter() {
        // loadComments casts getPresenter() to CommentsPresenter, so createPresenter must keep
        // returning that type.
        return createPresenter();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(tbIdKey,tbId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity= (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity=null;
    }

    private void loadArguments(Bundle args) {
        if(args!=null){
            tbId=args.getString(tbIdKey);
        }
    }

    @Override
    protected void initViews(View view) {

        // Must run before loadComments so the request carries the product id; tbId stays null when
        // no arguments were set.
        loadArguments(getArguments());

        load_status_view.showLoading();
        // The layout handles only pull-to-refresh; paging at the end of the list belongs to the
        // adapter.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::loadComments);
        load_status_view.setRetryClickListener(v -> loadComments());

        commentsAdapter=new GoodsCommentsAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        initHeader();

        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private GoodsCommentsAdapter commentsAdapter;

    private void initHeader(){
        View headView= LayoutInflater.from(activity).inflate(R.layout.header_goods_coments,null);
        commentsAdapter.addHeaderView(headView);

        // Load-more belongs to the comment list itself, not to the header's keyword lists.
        commentsAdapter.setOnLoadMoreListener(() -> {

        },swipeTarget);

        singleLineComments=(RecyclerView) headView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler=(RecyclerView) headView.findViewById(R.id.rv_comments);

        arrowButton=(AppCompatImageButton) headView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            arrowExpanded=!arrowExpanded;
            updateArrowState();
        });
        // Applies the current flag to the freshly found views, so the visible list and the icon
        // match arrowExpanded from the start.
        updateArrowState();

        MyFlexboxLayoutManager lineLayoutManager=new MyFlexboxLayoutManager(activity);
        lineLayoutManager.setFlexDirection(FlexDirection.ROW);
        lineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        lineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager flexboxLayoutManager=new MyFlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        commentsRecycler.setLayoutManager(flexboxLayoutManager);
        singleLineComments.setLayoutManager(lineLayoutManager);

        // One adapter feeds both header lists, so a single setNewData updates the collapsed and
        // expanded views together; each initHeader call replaces it.
        tagAdapter=new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);
    }
    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * Used for the first load, pull-to-refresh and the retry button; results come back through
     * showComments or showError.
     */
    private void loadComments(){
        ((CommentsPresenter)getPresenter()).requestComments(getActivity(),tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Only ends a refresh that is running, since the first load comes from initViews and not
        // from a pull.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // Example: a first response with no keywords removes the header; a refresh that returns
        // three keywords finds a header count of 0, calls initHeader for a new header and tag
        // adapter, then shows those three.
        if(response.getKeywords()==null||response.getKeywords().isEmpty()){
            commentsAdapter.removeAllHeaderView();
        }else {
            if(commentsAdapter.getHeaderLayoutCount()==0){
                initHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        }
        // With no comments the status view switches to its empty state and the adapter's data is
        // left as it was.
        if(response.getComments()==null||response.getComments().isEmpty()){
            load_status_view.showEmpty();
        }else {
            commentsAdapter.setNewData(response.getComments());
            // Every response is treated as the whole list, so paging is closed right after the
            // data is set.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }

    }
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        // Stops the refresh even if none is running; the error view's retry button calls
        // loadComments again.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }

    /**
     * 更新按钮图标
     */
    private void updateArrowState(){
        if(!arrowExpanded){
            singleLineComments.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        }else{
            singleLineComments.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }

}
