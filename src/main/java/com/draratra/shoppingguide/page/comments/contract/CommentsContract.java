/*
 * Pairs the comments view with its presenter: requestComments fetches by goods id. The answer,
 * keywords included, goes to showComments, while a failure goes to the view's showError.
 */
package com.draratra.shoppingguide.page.comments.contract;

import android.content.Context;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * Description:
 * 商品详情页 - 评论
 */
public class CommentsContract {

    public interface CommentsView extends BaseView {
        /**
         * 显示评论及关键词
         */
        void showComments(GoodsDCommentsResponse response);
    }

    public interface CommentsPresenter {
        /**
         * 请求商品评论
         *
         * @param tbId 商品 ID
         */
        void requestComments(Context context, String tbId);
    }
}
