/*
 * Lists the questions and answers for a product in a pull-to-refresh list, reusing the comments
 * list layout. initViews reads the product id, sets up the list and asks the QuestionListPresenter
 * for data. The data arrives through showComments or showError, which drive the load status view.
 * Tapping a child view inside any row hands control to the host activity.
 */
package com.draratra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.draratra.shoppingguide.page.comments.contract.QuestionListContract;
import com.draratra.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * Description:
 * 商品详情页 - 问与答
 */

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListContract.QuestionListView{

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Key shared by newInstance and loadArguments for the product id.
     */
    public static String tbIdKey="tbID";
    /**
     * Held only between onAttach and onDetach; loadQuestions and the item click both go through
     * it, and the casts require a GoodsDetailsCommentsActivity host.
     */
    private GoodsDetailsCommentsActivity activity;

    private GoodsQEListAdapter questionAdapter;

    private String tbId;

    @Override
    protected BasePresenter initPresenter() {
        // loadQuestions casts getPresenter() to QuestionListPresenter, so createPresenter must
        // return that type.
        return createPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(tbIdKey,tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments(Bundle args) {
        if(args!=null){
            tbId=args.getString(tbIdKey);
        }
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

    protected QuestionListPresenter createPresenter() {
        return new QuestionListPresenter();
    }
    @Override
    protected int getLayoutId() {
        // Same layout as the comments fragment, which is why the binder looks up the same three
        // ids.
        return R.layout.frament_goods_details_comments_list;
    }
    @Override
    protected void initViews(View view) {

        // Runs first so tbId is set before the initial request; without arguments it stays null.
        loadArguments(getArguments());

        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::loadQuestions);
        load_status_view.setRetryClickListener(v -> loadQuestions());

        questionAdapter=new GoodsQEListAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));

        swipeTarget.setAdapter(questionAdapter);

        // The row position is not passed on; the activity is told only that a child view in some
        // row was clicked.
        questionAdapter.setOnItemChildClickListener((adapter, itemView, position) -> activity.onQuestionItemClicked());

        loadQuestions();
    }

    private void loadQuestions(){
        ((QuestionListPresenter)getPresenter()).requestQuestions(activity,tbId);
    }
    /**
     * Questions arrive in the shared comments response type and are read from getComments().
     */
    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // A null or empty question list shows the empty state without replacing the adapter's
        // data.
        if(response.getComments()==null||response.getComments().isEmpty()){
            load_status_view.showEmpty();
        }else {
            questionAdapter.setNewData(response.getComments());
        }
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
