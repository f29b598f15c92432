/*
 * Sends the goods id as the id parameter and fetches on an IO thread. The answer or the failure is
 * delivered to the attached view on the main thread.
 */
package com.draratra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.comments.contract.CommentsContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 商品详情页 - 评论 Presenter
 * <p>
 * Loads the goods' keywords and comments in one request; a failure goes to showError.
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView>
        implements CommentsContract.CommentsPresenter {

    @Override
    public void requestComments(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", tbId);
        ApiHelper.INSTANCE
                .getGoodsComments(RequestParamUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> getView().showComments(result.getData()),
                        throwable -> getView().showError(throwable));
    }
}
