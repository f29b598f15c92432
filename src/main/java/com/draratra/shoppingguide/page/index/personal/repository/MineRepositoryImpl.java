/*
 * Builds the personal-center network requests. Each method except getTools turns the context into
 * a parameter map through params, adding an ad position for the two ad calls. It then calls the
 * matching ApiHelper endpoint and wraps the Flowable with onMain, so the caller's subscriber gets
 * results on the Android main thread. getTools sends no request and returns a new empty list. No
 * state is kept between calls.
 */
package com.draratra.shoppingguide.page.index.personal.repository;

import android.content.Context;

import com.draratra.shoppingguide.page.index.personal.contract.MineContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponsePersonalTkConfigActivity;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心数据仓库：请求在 IO 线程发出，结果回到主线程
 */
public class MineRepositoryImpl implements MineContract.MineRepository {

    @Override
    public Flowable<BaseResult<Object>> requestOrderStatus(Context context) {
        return onMain(ApiHelper.INSTANCE.getOrderStatus(params(context, null)));
    }

    @Override
    public Flowable<BaseResult<ProxyMineTopUserModel>> requestTopUser(Context context) {
        return onMain(ApiHelper.INSTANCE.getTopUser(params(context, null)));
    }

    @Override
    public Flowable<BaseResult<ProxyMineEarningsModel>> requestEarnings(Context context) {
        return onMain(ApiHelper.INSTANCE.getEarnings(params(context, null)));
    }

    /**
     * 本地工具列表：本地未存工具，列表为空
     */
    @Override
    public ArrayList<PersonalToolsBean> getTools(Context context, int showPid) {
        return new ArrayList<>();
    }

    @Override
    public Flowable<ResponsePersonalTkConfigActivity> requestPersonalConfig(Context context) {
        return onMain(ApiHelper.INSTANCE.getPersonalConfig(params(context, null)));
    }

    @Override
    public Flowable<ResponseSearchBanner> requestProxyAd(Context context) {
        // Proxy ads and banners share getPersonalAds; only the position value, "proxy_ad" here and
        // "banner" in requestBanner, tells them apart.
        return onMain(ApiHelper.INSTANCE.getPersonalAds(params(context, "proxy_ad")));
    }

    @Override
    public Flowable<ResponseSearchBanner> requestBanner(Context context) {
        return onMain(ApiHelper.INSTANCE.getPersonalAds(params(context, "banner")));
    }

    /**
     * The common parameters, plus the ad position when one is given.
     */
    private static Map<String, String> params(Context context, String position) {
        // A null position leaves the map empty, so only the common parameters are added. For
        // example, requestProxyAd passes "proxy_ad", and the map enters buildParams holding
        // position=proxy_ad.
        Map<String, String> params = new HashMap<>();
        if (position != null) {
            params.put("position", position);
        }
        return RequestParamUtil.buildParams(params, context);
    }

    private static <T> Flowable<T> onMain(Flowable<T> flowable) {
        // subscribeOn moves the request work to the IO scheduler, and observeOn delivers every
        // emission and error on the main thread, where the presenters touch views.
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
