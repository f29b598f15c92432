/*
 * Pairs the questions view with its presenter: requestQuestions fetches by goods id and passes the
 * answer to the view method named showComments, which here receives questions.
 */
package com.draratra.shoppingguide.page.comments.contract;

import android.content.Context;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * Description:
 * 商品详情页 - 问与答
 */
public class QuestionListContract {

    public interface QuestionListView extends BaseView {
        /**
         * 显示问答列表
         */
        void showComments(GoodsDCommentsResponse response);
    }

    public interface QuestionListPresenter {
        /**
         * 请求商品问答
         *
         * @param tbId 商品 ID
         */
        void requestQuestions(Context context, String tbId);
    }
}
