package com.draratra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.comments.contract.CommentsContract;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * Description:
 * 商品详情页 - 评论 Presenter
 * <p>
 * The comments are requested by the comments job.
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView>
        implements CommentsContract.CommentsPresenter {

    @Override
    public void requestComments(Context context, String tbId) {
    }
}
