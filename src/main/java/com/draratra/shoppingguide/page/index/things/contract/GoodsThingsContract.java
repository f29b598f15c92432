/*
 * Groups the model, view and presenter interfaces for loading one page of shared-goods posts
 * filtered by parent and child category ids. The model returns a Flowable of the wrapped result,
 * and the view receives the post list.
 */
package com.draratra.shoppingguide.page.index.things.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class GoodsThingsContract {

    public interface GoodsThingsModel {
        /**
         * Page and the parent and child category ids are passed through unchanged.
         */
        Flowable<BaseResult<GoodsThingsBean>> fetchGoodsThings(Context context, int page, String parentId, String childId);
    }

    public interface GoodsThingsView extends BaseView {
        /**
         * Receives the post entries for one page, ready for the multi-item adapter.
         */
        void showGoodsThings(ArrayList<GoodsThingsBean.Data> thingsBeans);
    }

    public interface GoodsThingsPresenter {
        void requestGoodsThings(Context context, int page, String parentId, String childId);
    }
}
