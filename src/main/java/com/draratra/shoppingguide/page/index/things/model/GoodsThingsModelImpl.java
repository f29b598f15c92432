/*
 * Requests one page of share-material goods for a parent and child category. The page number is
 * turned into a string, the two ids go in as given, and RequestParamUtil adds the common
 * parameters. The returned Flowable works on the IO scheduler and emits on the main thread.
 */
package com.draratra.shoppingguide.page.index.things.model;

import android.content.Context;

import com.draratra.shoppingguide.page.index.things.contract.GoodsThingsContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 发圈素材列表
 */
public class GoodsThingsModelImpl implements GoodsThingsContract.GoodsThingsModel {

    @Override
    public Flowable<BaseResult<GoodsThingsBean>> fetchGoodsThings(Context context, int page, String parentId, String childId) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string converts the int, so page 2 is sent as "2".
        params.put("page", "" + page);
        params.put("parentId", parentId);
        params.put("childId", childId);
        return ApiHelper.INSTANCE
                .getGoodsThings(RequestParamUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
