/*
 * Builds the request parameters for one text value, identified by an id and a type, and returns
 * the API call as a Flowable. The call runs on the IO scheduler and delivers on the Android main
 * thread.
 */
package com.draratra.shoppingguide.page.index.shogakuin.model;

import android.content.Context;

import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinStringContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：获取单个字符串
 */
public class StringModelImpl implements ShogakuinStringContract.StringModel {

    @Override
    public Flowable<BaseResult<String>> fetchText(Context context, int type, String shogakuinId) {
        Map<String, String> hashMap = new HashMap<>();
        // The id goes in unchanged; HashMap accepts a null value, so a null id is passed on to
        // buildParams as it is.
        hashMap.put("shogakuinId", shogakuinId);
        hashMap.put("type", "" + type);
        // The same thread split as the list model, so the presenter can update its view inside the
        // subscriber.
        return ApiHelper.INSTANCE
                .getShogakuinString(RequestParamUtil.buildParams(hashMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
