/*
 * Fetches one goods' questions. The goods id goes out as the id parameter and the request runs on
 * an IO thread. The answer or the failure reaches the view on the main thread.
 */
package com.draratra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.comments.contract.QuestionListContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 商品详情页 - 问与答 Presenter
 * <p>
 * Loads the goods' questions in one request; a failure goes to showError.
 */
public class QuestionListPresenter extends BasePresenter<QuestionListContract.QuestionListView>
        implements QuestionListContract.QuestionListPresenter {

    @Override
    public void requestQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", tbId);
        ApiHelper.INSTANCE
                .getGoodsQuestions(RequestParamUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> getView().showComments(result.getData()),
                        throwable -> getView().showError(throwable));
    }
}
