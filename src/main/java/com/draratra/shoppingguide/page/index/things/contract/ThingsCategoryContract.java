/*
 * Groups the model, view and presenter interfaces for loading the post categories. The model
 * returns a Flowable of the wrapped category result, and the view receives it unwrapped.
 */
package com.draratra.shoppingguide.page.index.things.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

public class ThingsCategoryContract {

    public interface ThingsCategoryModel {
        Flowable<BaseResult<ThingsCategoryBean>> fetchCategories(Context context);
    }

    public interface ThingsCategoryView extends BaseView {
        void showCategories(ThingsCategoryBean categoryBean);
    }

    public interface ThingsCategoryPresenter {
        /**
         * Takes only a context; no page or id is passed for categories.
         */
        void requestCategories(Context context);
    }
}
