/*
 * Pairs an intro presenter, which is given a Context to build the picture list, with a view that
 * receives the finished list of IntroPicEntity to display.
 */
package com.draratra.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * 功能描述：引导图
 */
public interface IntroContract {

    interface IntroPresenter {
        void loadIntroPics(Context context);
    }

    interface IntroView extends BaseView {
        void showIntroPics(List<IntroPicEntity> list);
    }
}
