/*
 * Defines the three layers of the personal center. MineRepository supplies data: Flowables for
 * network results and a plain list for local tools. MinePresenter loads with a Context and reports
 * to the MineView callbacks. MineView extends BaseView, so it also carries the loading callbacks
 * that IndexMineFragment implements.
 */
package com.draratra.shoppingguide.page.index.personal.contract;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponsePersonalTkConfigActivity;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 个人中心：View、Presenter 与数据仓库
 */
public interface MineContract {

    interface MineView extends BaseView {

        void showTopUser(ProxyMineTopUserModel user);

        void showEarnings(ProxyMineEarningsModel earnings);

        /**
         * Delivers the local tools produced through loadTool; it is separate from showTools, which
         * is filled from loaded data.
         */
        void showLocalTools(ArrayList<PersonalToolsBean> tools);

        void showTools(ArrayList<PersonalToolsBean> tools);

        void showActivities(ArrayList<PersonalToolsBean> activities);

        void showToolList(ArrayList<PersonalToolsBean> tools);

        /**
         * 显示错误标记，如 BundleKeys.NET_ERROR
         */
        void showError(String errorType);

        void showUpdateInfo(Update_Info_Bean updateInfo);

        void showProxyAd(ResponseSearchBanner proxyAd);

        void showBanner(ResponseSearchBanner banner);
    }

    interface MinePresenter {

        void loadOrderStatus(Context context);

        void loadTopUser(Context context);

        void loadEarnings(Context context);

        /**
         * The counterpart of MineRepository.getTools, which takes the same showPid.
         */
        void loadTool(Context context, int showPid);

        void loadPersonalConfig(Context context);

        /**
         * Receives the installed versionCode and versionName; IndexMineFragment reads them from
         * its own PackageInfo.
         */
        void checkAppUpdate(Activity activity, Fragment fragment, int versionCode, String versionName);

        void loadProxyAd(Context context);

        void loadBanner(Context context);

        /**
         * Returns the list directly instead of through a callback.
         */
        ArrayList<PersonalToolsBean> buildToolList(Context context);
    }

    interface MineRepository {

        Flowable<BaseResult<Object>> requestOrderStatus(Context context);

        Flowable<BaseResult<ProxyMineTopUserModel>> requestTopUser(Context context);

        Flowable<BaseResult<ProxyMineEarningsModel>> requestEarnings(Context context);

        /**
         * 本地工具列表
         */
        ArrayList<PersonalToolsBean> getTools(Context context, int showPid);

        Flowable<ResponsePersonalTkConfigActivity> requestPersonalConfig(Context context);

        /**
         * The proxy ad and the banner share the ResponseSearchBanner type, so the view formats
         * both with one titles helper.
         */
        Flowable<ResponseSearchBanner> requestProxyAd(Context context);

        Flowable<ResponseSearchBanner> requestBanner(Context context);
    }
}
