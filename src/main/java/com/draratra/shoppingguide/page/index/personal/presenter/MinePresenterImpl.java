/*
 * Presenter that fetches each part of the personal page from a repository and passes the results
 * to the attached view, showing and hiding its loading state along the way. Every network load
 * goes through the view's bindAutoDispose converter before subscribing. loadPersonalConfig saves
 * the customer-service flag, the share settings and the help-center URL in fields. buildToolList
 * then reads those fields, the first stored app config and the stored update record to build the
 * tool grid. checkAppUpdate replaces the stored update record and, when a newer version exists,
 * rebuilds the grid so the update entry is flagged.
 */
package com.draratra.shoppingguide.page.index.personal.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.local.prefs.ShareConfig;
import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.dao.AppConfigDaoImpl;
import com.draratra.shoppingguide.dao.UpdateInfoDaoImpl;
import com.draratra.shoppingguide.local.dao.AppConfigDao;
import com.draratra.shoppingguide.local.dao.UpdateInfoDao;
import com.draratra.shoppingguide.model.db.App_Config;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.model.response.ResponseAppUpdate;
import com.draratra.shoppingguide.page.index.personal.contract.MineContract;
import com.draratra.shoppingguide.page.index.personal.repository.MineRepositoryImpl;
import com.draratra.shoppingguide.util.TimeUtils;
import com.draratra.shoppingguide.util.date.DateUtil;
import com.draratra.shoppingguide.util.permission.PermissionUtil;
import com.draratra.shoppingguide.util.update.UpdateChecker;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponsePersonalTkConfigActivity;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.AppUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MinePresenterImpl extends BasePresenter<MineContract.MineView> implements MineContract.MinePresenter {

    /**
     * Set by loadPersonalConfig from the customer-service list; buildToolList adds the
     * customer-service entry only while it is true.
     */
    private boolean hasCustomerService = false;
    /**
     * True only when the server share status is exactly 1; for example, 0 or 2 both give false.
     */
    private boolean shareEnabled = false;
    private boolean updateChecked = false;
    /**
     * Null until a personal config response arrives; while it is null or empty, buildToolList
     * leaves out the help-center entry.
     */
    private String helpCenterUrl;
    /**
     * 程序配置
     */
    private AppConfigDao appConfigDao;
    /**
     * 版本更新
     */
    private UpdateInfoDao updateInfoDao;
    /**
     * 关于
     */
    private String aboutText;
    /**
     * Raw share status from the last config response, also stored through ShareConfig.
     */
    private int shareStatus;
    private String shareUrl;
    private MineContract.MineRepository repository;

    /**
     * Each presenter instance builds its own DAOs and repository here, and none of them is
     * reassigned later in this class.
     */
    public MinePresenterImpl() {
        appConfigDao = new AppConfigDaoImpl();
        updateInfoDao = new UpdateInfoDaoImpl();
        repository = new MineRepositoryImpl();
    }

    @Override
    public void loadOrderStatus(Context context) {
        // The request and both handlers call getView(), so nothing starts unless a view is
        // attached.
        if (isViewAttached()) {
            repository.requestOrderStatus(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(result -> {
                                // Loading is hidden only on a success status; any other status
                                // leaves the indicator as it is and shows no data.
                                if (result.getStatus() == ApiCode.SUCCESS) {
                                    getView().hideLoading();
                                }
                            },
                            e -> getView().onError(e));

        }
    }

    @Override
    public void loadTopUser(Context context) {
        if (isViewAttached()) {
            repository.requestTopUser(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(result -> {
                                // Unlike loadOrderStatus, loading is hidden for every status,
                                // before the success and null-data checks.
                                getView().hideLoading();
                                if (result.getStatus() == ApiCode.SUCCESS) {
                                    ProxyMineTopUserModel data = result.getData();
                                    if (data != null) {
                                        getView().showTopUser(data);
                                    }
                                }
                            },
                            e -> getView().onError(e));
        }
    }

    @Override
    public void loadEarnings(Context context) {
        if (isViewAttached()) {
            repository.requestEarnings(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(result -> {
                                if (result.getStatus() == ApiCode.SUCCESS) {
                                    ProxyMineEarningsModel data = result.getData();
                                    if (data != null) {
                                        getView().showEarnings(data);
                                    }
                                }
                                // Runs after showEarnings for every status, so the earnings are on
                                // screen before the indicator goes away.
                                getView().hideLoading();
                            },
                            e -> getView().onError(e));
        }
    }

    @Override
    public void loadTool(Context context, int showPid) {
        // Synchronous: tools come straight from repository.getTools with showPid passed through,
        // and no loading state is touched.
        getView().showLocalTools(repository.getTools(context, showPid));
    }

    @Override
    public void loadPersonalConfig(Context context) {
        if (isViewAttached()) {
            // The success handler hides this indicator first, and the error handler hides it last,
            // after reporting the error.
            getView().showLoading("");
            repository.requestPersonalConfig(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(response -> {
                                getView().hideLoading();
                                if (response.getStatus() == ApiCode.SUCCESS) {
                                    ResponsePersonalTkConfigActivity.DataBean data = response.getData();
                                    if (data != null) {
                                        getView().showTools(data.getTools());
                                        getView().showActivities(data.getActivities());
                                        List<com.dtk.lib_base.entity.ContactBean> customer_services = data.getCustomer_service();
                                        // Requires a non-null, non-empty list; an empty list gives
                                        // false and removes the customer-service entry from the
                                        // next grid.
                                        hasCustomerService = customer_services != null && customer_services.size() > 0;
                                        shareStatus = data.getSetting().getIs_share_open();
                                        shareEnabled = shareStatus == 1;
                                        shareUrl = data.getSetting().getShare_url();
                                        // The share status is kept in ShareConfig as well as in
                                        // this presenter's fields.
                                        ShareConfig.setShareStatus(shareStatus);
                                        helpCenterUrl = data.getHelp_center();
                                        // Must come after the fields above are updated, because
                                        // buildToolList reads hasCustomerService and
                                        // helpCenterUrl; called earlier, it would show the
                                        // previous entries.
                                        getView().showToolList(buildToolList(context.getApplicationContext()));
                                    }
                                }
                            },
                            e -> {
                                getView().onError(e);
                                // On failure the view gets the throwable, then the NET_ERROR
                                // state, then the loading is hidden.
                                getView().showError(BundleKeys.NET_ERROR);
                                getView().hideLoading();
                            });
        }
    }

    @Override
    public void checkAppUpdate(Activity activity, Fragment fragment, int versionCode, String versionName) {
        // The update check runs only when PermissionUtil.checkPermissions returns true; otherwise
        // this method does nothing more and shows no message.
        if (PermissionUtil.checkPermissions(activity, getRequiredPermissions())) {
            UpdateChecker.check(activity, versionCode, versionName, new UpdateChecker.UpdateCallback() {
                @Override
                public void onSuccess(ResponseAppUpdate response) {
                    Update_Info_Bean bean = response.getData();
                    // For example, installed code 10 with latest 12 takes the new-version branch,
                    // while latest 10 shows the up-to-date toast; both branches replace the stored
                    // record with this response.
                    if (bean.getLatest_version_code() > versionCode) {
                        // 新版本
                        updateInfoDao.deleteAll();
                        updateInfoDao.insert(bean);
                        getView().showUpdateInfo(bean);
                        // Rebuilds the grid so the version-update entry picks up its "New" label
                        // from the record just inserted.
                        getView().showToolList(buildToolList(activity.getApplicationContext()));
                    } else {
                        updateInfoDao.deleteAll();
                        updateInfoDao.insert(bean);
                        ToastUtil.show("已是最新版");
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtil.show("网络连接出错");
                }
            }, 60001);
        }
    }

    /**
     * From JELLY_BEAN onward the list also includes READ_EXTERNAL_STORAGE, a permission that
     * exists only from that API level.
     */
    protected String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
            };
        } else {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
            };
        }
    }

    /**
     * 获取代理广告配置数据
     */
    @Override
    public void loadProxyAd(Context context) {
        if (isViewAttached()) {
            // Both handlers below hide the loading shown here.
            getView().showLoading("");
            repository.requestProxyAd(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(new Consumer<ResponseSearchBanner>() {
                           @Override
                           public void accept(ResponseSearchBanner response) throws Exception {
                               // The whole response goes to the view without a status check, so a
                               // non-success body is shown as well.
                               getView().hideLoading();
                               getView().showProxyAd(response);
                           }
                       },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    // Logs the full stack trace before hiding the loading and
                                    // reporting the error.
                                    LogUtil.error("IndexMinePresenter--getProxyAdConfig-onError->" + Log.getStackTraceString(e));
                                    getView().hideLoading();
                                    getView().onError(e);
                                }
                            });
        }
    }

    @Override
    public void loadBanner(Context context) {
        if (isViewAttached()) {
            // Both handlers hide the loading shown here.
            getView().showLoading("");
            repository.requestBanner(context.getApplicationContext())
                    .as(getView().bindAutoDispose())
                    .subscribe(banner -> {
                                getView().hideLoading();
                                // As in loadProxyAd, the banner response is forwarded without
                                // checking its status.
                                getView().showBanner(banner);
                            },
                            e -> {
                                getView().hideLoading();
                                getView().onError(e);
                            });
        }
    }

    @Override
    public ArrayList<PersonalToolsBean> buildToolList(Context context) {
        ArrayList<PersonalToolsBean> toolsBeanArrayList = new ArrayList<>();
        App_Config config = null;
        // Takes the first row the query returns, if there is one; with no rows, config stays null.
        if (appConfigDao.queryWhere("id=id", "id").size() > 0) {
            config = appConfigDao.queryWhere("id=id", "id").get(0);
        }
        if (config != null) {
            // aboutText changes only when a config row exists; otherwise the value from an earlier
            // call is kept.
            aboutText = config.getAbout();
        }
        PersonalToolsBean toolBean = new PersonalToolsBean();
        toolBean.setPicResourceId(R.drawable.icon_personal_center_order_search);
        long time = TimeUtils.getCurrentTime();
        // The "new" label is shown only while the current time is before the fixed timestamp
        // parsed here.
        if (DateUtil.toTimestamp("2020-08-01 00:00:00") > time) {
            toolBean.setNewLab("new");
        }
        // The order-search entry is always first, with jump type -1 and an empty jump value.
        toolBean.setName("订单找回");
        toolBean.setJump_type(-1);
        toolBean.setJump_value("");
        toolsBeanArrayList.add(toolBean);

        toolBean = new PersonalToolsBean();
        toolBean.setPicResourceId(R.drawable.view_mine_collect_ic);
        toolBean.setName("我的收藏");
        toolBean.setJump_type(9);
        toolBean.setJump_value("");
        toolsBeanArrayList.add(toolBean);

        toolBean = new PersonalToolsBean();
        toolBean.setPicResourceId(R.drawable.view_mine_footmark_ic);
        toolBean.setName("浏览足迹");
        toolBean.setJump_type(10);
        toolBean.setJump_value("");
        toolsBeanArrayList.add(toolBean);

        toolBean = new PersonalToolsBean();
        toolBean.setPicResourceId(R.drawable.icon_personal_center_feedback);
        // Unlike the entries before it, feedback sets no jump value.
        toolBean.setName("意见反馈");
        toolBean.setJump_type(3);
        toolsBeanArrayList.add(toolBean);

        // 判断有无专属客服
        if (hasCustomerService) {
            toolBean = new PersonalToolsBean();
            toolBean.setPicResourceId(R.drawable.icon_personal_center_custom_service);
            toolBean.setName("专属客服");
            toolBean.setJump_type(1);
            toolsBeanArrayList.add(toolBean);
        }

        // 分享 APP
        toolBean = new PersonalToolsBean();
        // The share entry is added whatever shareEnabled holds.
        toolBean.setPicResourceId(R.drawable.icon_personal_center_share_app);
        toolBean.setName("分享APP");
        toolBean.setJump_type(2);
        toolsBeanArrayList.add(toolBean);

        // 帮助中心
        if (!TextUtils.isEmpty(helpCenterUrl)) {
            toolBean = new PersonalToolsBean();
            toolBean.setPicResourceId(R.drawable.icon_personal_center_help_center);
            toolBean.setName("帮助中心");
            toolBean.setJump_type(4);
            toolBean.setJump_value(helpCenterUrl);
            toolsBeanArrayList.add(toolBean);
        }

        // 软件更新
        toolBean = new PersonalToolsBean();
        toolBean.setPicResourceId(R.drawable.icon_personal_center_download);
        toolBean.setName("版本更新");
        toolBean.setJump_type(5);
        // With no stored record, this new bean is compared in its place.
        Update_Info_Bean updateInfoBean = new Update_Info_Bean();
        if (updateInfoDao != null) {
            List<Update_Info_Bean> updateInfoList = updateInfoDao.queryWhere("id=id", "id");
            if (updateInfoList.size() > 0) {
                updateInfoBean = updateInfoList.get(0);
            }
            // For example, installed code 10 and stored latest 12 add the label "New", capitalized
            // unlike the order-search "new".
            if (AppUtil.getVersionCode(context.getApplicationContext()) < updateInfoBean.getLatest_version_code()) {
                toolBean.setNewLab("New");
            }
            toolsBeanArrayList.add(toolBean);
        }
        // The entries always keep this order; with no customer service and no help URL the list
        // has 6 items, and with both it has 8.
        return toolsBeanArrayList;
    }
}
