package com.draratra.shoppingguide.page.index.personal.repository;

import android.content.Context;

import com.draratra.shoppingguide.page.index.personal.contract.MineContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponsePersonalTkConfigActivity;
import com.dtk.lib_base.entity.ResponseSearchBanner;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 个人中心数据仓库
 */
public class MineRepositoryImpl implements MineContract.MineRepository {

    @Override
    public Flowable<BaseResult<Object>> requestOrderStatus(Context context) {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseResult<ProxyMineTopUserModel>> requestTopUser(Context context) {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseResult<ProxyMineEarningsModel>> requestEarnings(Context context) {
        return Flowable.empty();
    }

    @Override
    public ArrayList<PersonalToolsBean> getTools(Context context, int showPid) {
        return new ArrayList<>();
    }

    @Override
    public Flowable<ResponsePersonalTkConfigActivity> requestPersonalConfig(Context context) {
        return Flowable.empty();
    }

    @Override
    public Flowable<ResponseSearchBanner> requestProxyAd(Context context) {
        return Flowable.empty();
    }

    @Override
    public Flowable<ResponseSearchBanner> requestBanner(Context context) {
        return Flowable.empty();
    }
}
