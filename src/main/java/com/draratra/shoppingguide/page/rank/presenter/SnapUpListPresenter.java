package com.draratra.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.draratra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * @desc   : 疯抢榜商品列表 Presenter
 * <p>
 * The list is loaded by the rank list job.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.View>
        implements SnapUpListContract.Presenter {

    @Override
    public void loadSnapUpList(Context context, String categoryId) {
    }
}
