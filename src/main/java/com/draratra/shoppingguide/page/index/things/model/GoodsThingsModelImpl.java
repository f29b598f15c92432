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

    /**
     * The feed page sends chanel as the parent category id and sort as the child category id.
     */
    @Override
    public Flowable<BaseResult<GoodsThingsBean>> fetchGoodsThings(Context context, int page, String chanel, String sort) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "" + page);
        hashMap.put("parentId", chanel);
        hashMap.put("childId", sort);
        return ApiHelper.INSTANCE
                .getGoodsThings(RequestParamUtil.buildParams(hashMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
