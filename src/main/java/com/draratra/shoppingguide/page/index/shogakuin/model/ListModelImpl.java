/*
 * Builds the request parameters for one page of list entries and returns the API call as a
 * Flowable. The call runs on the IO scheduler and delivers on the Android main thread, and nothing
 * is sent until a presenter subscribes.
 */
package com.draratra.shoppingguide.page.index.shogakuin.model;

import android.content.Context;

import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinListContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：列表
 */
public class ListModelImpl implements ShogakuinListContract.ListModel {

    @Override
    public Flowable<BaseResult<List<ShogakuinEntity>>> fetchList(Context context, int type, int page) {
        Map<String, String> hashMap = new HashMap<>();
        // Numbers become strings by concatenation; page 2 is sent as "2".
        hashMap.put("page", "" + page);
        hashMap.put("type", "" + type);
        // subscribeOn keeps the network work off the main thread, and observeOn lets the
        // subscriber touch views directly.
        return ApiHelper.INSTANCE
                .getShogakuinList(RequestParamUtil.buildParams(hashMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
