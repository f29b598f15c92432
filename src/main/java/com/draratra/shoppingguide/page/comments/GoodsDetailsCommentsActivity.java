/*
 * Hosts the comments and questions pages of one goods. initData reads the goods id from the intent
 * and opens the comments tab; each tab tap or question tap then swaps a fresh fragment into one
 * container.
 */
package com.draratra.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * Description:
 * 商品详情页 - 评论与问答
 * <p>
 * Two tabs switch between the comments ({@link FragmentComments}) and the questions
 * ({@link FragmentGoodsQuestionList}) of the goods of the intent; a tapped question shows
 * {@link FragmentGoodsQuestionDetail}.
 */
public class GoodsDetailsCommentsActivity extends BaseMvpActivity {

    public static final String INTENT_GOODS_ID = "goods_id";

    private TextView commentsTab;
    private TextView questionsTab;
    private String goodsId;

    /**
     * 打开商品评论
     *
     * @param goodsId 商品 ID
     */
    public static Intent newIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsCommentsActivity.class);
        intent.putExtra(INTENT_GOODS_ID, goodsId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details_comments;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        commentsTab = (TextView) findViewById(R.id.tv_tab_comments);
        questionsTab = (TextView) findViewById(R.id.tv_tab_questions);
        commentsTab.setOnClickListener(v -> showComments());
        questionsTab.setOnClickListener(v -> showQuestions());
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra(INTENT_GOODS_ID);
        // Needs initView to have run, since showComments marks the tab views.
        showComments();
    }

    private void showComments() {
        selectTab(commentsTab);
        showPage(FragmentComments.newInstance(goodsId));
    }

    private void showQuestions() {
        selectTab(questionsTab);
        showPage(FragmentGoodsQuestionList.newInstance(goodsId));
    }

    /**
     * 点击问题：显示问题详情
     */
    public void onQuestionItemClicked() {
        // The tab selection is left as it is, so the questions tab stays marked while the detail
        // shows.
        showPage(FragmentGoodsQuestionDetail.newInstance(goodsId));
    }

    private void selectTab(TextView tab) {
        commentsTab.setSelected(tab == commentsTab);
        questionsTab.setSelected(tab == questionsTab);
    }

    private void showPage(Fragment fragment) {
        // Callers always pass a fresh fragment that replaces the container's current one, so even
        // a tap on the tab already shown reloads its page. Nothing goes on the back stack.
        // commitAllowingStateLoss lets the swap run after the state is saved, at the cost of
        // losing it on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_comments_container, fragment)
                .commitAllowingStateLoss();
    }
}
