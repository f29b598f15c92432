/*
 * Fetches the share-material categories with only the common request parameters, since the map
 * passed to buildParams starts empty. The returned Flowable works on the IO scheduler and emits on
 * the main thread for whichever presenter subscribes.
 */
package com.draratra.shoppingguide.page.index.things.model;

import android.content.Context;

import com.draratra.shoppingguide.page.index.things.contract.ThingsCategoryContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 发圈分类
 */
public class ThingsCategoryModelImpl implements ThingsCategoryContract.ThingsCategoryModel {

    @Override
    public Flowable<BaseResult<ThingsCategoryBean>> fetchCategories(Context context) {
        return ApiHelper.INSTANCE
                .getThingsCategories(RequestParamUtil.buildParams(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
