package com.draratra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.comments.contract.QuestionListContract;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * Description:
 * 商品详情页 - 问与答 Presenter
 * <p>
 * The questions are requested by the questions job.
 */
public class QuestionListPresenter extends BasePresenter<QuestionListContract.QuestionListView>
        implements QuestionListContract.QuestionListPresenter {

    @Override
    public void requestQuestions(Context context, String tbId) {
    }
}
