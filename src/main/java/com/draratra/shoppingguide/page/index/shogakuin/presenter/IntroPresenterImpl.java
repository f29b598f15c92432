/*
 * Builds the intro picture list locally, with no network call and without using the given Context,
 * and hands it synchronously to the attached view.
 */
package com.draratra.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.shogakuin.contract.IntroContract;
import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：引导图
 */
public class IntroPresenterImpl extends BasePresenter<IntroContract.IntroView> implements IntroContract.IntroPresenter {

    @Override
    public void loadIntroPics(Context context) {
        // The list holds exactly one entry, a single drawable resource, so the view always
        // receives a one-item list.
        List<IntroPicEntity> introPics = new ArrayList<>();
        IntroPicEntity imgShogakuin = new IntroPicEntity();
        imgShogakuin.setIntroPicResId(R.drawable.intro_shogakuin1);
        introPics.add(imgShogakuin);
        // 返回数据
        getView().showIntroPics(introPics);
    }
}
