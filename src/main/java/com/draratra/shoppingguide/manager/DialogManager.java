/*
 * Queues the app update, home ad, search pro and search jump dialogs and shows at most one at a
 * time, chosen by a numeric priority. Each enqueue method stores the data its dialog needs in a
 * field, adds a DialogDisplayerBean to pendingDisplayers and calls displayNextDialog. When the
 * isDisplaying flag is clear, displayNextDialog picks the highest-priority entry and hands it to
 * the matching show method. Each show method sets the flag, which is cleared by
 * setDialogDisplaying(false) or by the update dialog's cancel and ignore buttons. Styles recorded
 * in shownDisplayers are refused by addDisplayer until they are taken out again.
 */
package com.draratra.shoppingguide.manager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.draratra.shoppingguide.local.prefs.UpdatePreferences;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.util.update.ApkDownloadInfo;
import com.draratra.shoppingguide.util.update.DownloadStatsUtil;
import com.draratra.shoppingguide.util.update.FileDirUtil;
import com.draratra.shoppingguide.util.update.UpdateChecker;
import com.draratra.shoppingguide.widget.dialog.global.helper.GlobalDialogHelper;
import com.dtk.lib_base.entity.DialogDisplayerBean;
import com.dtk.lib_base.entity.HomeAdSuperDialogPoster;
import com.dtk.lib_base.entity.SearchProData;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.dialog.home.AppUpdateRemindDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogManager {
    private static final String TAG = "DtkDialogManager";

    /**
     * Holder idiom: INSTANCE is built the first time getInstance loads this class, and JVM class
     * initialization guarantees that happens once, even across threads.
     */
    private static class DialogManagerHolder {
        private final static DialogManager INSTANCE = new DialogManager();
    }

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.INSTANCE;
    }

    /**
     * Higher numbers win in displayNextDialog. Both search styles share PRIORITY_SEARCH, so
     * between them the one queued first is shown.
     */
    public static final int PRIORITY_APP_UPDATE = 100;//app更新
    public static final int PRIORITY_HIGH = 99;
    public static final int PRIORITY_HOME_AD = 98;//主页广告
    public static final int PRIORITY_SEARCH = 97;//主页搜索
    public static final int PRIORITY_LOW = 96;// 较低

    public static final int STYLE_APP_UPDATE = 1;//app更新
    public static final int STYLE_HOME_AD = 2;//主页广告
    public static final int STYLE_SEARCH_PRO = 3;//主页搜索
    public static final int STYLE_SEARCH_JUMP = 4;//主页搜索

    /**
     * Overwritten by every enqueue method that takes an activity, so the latest such call decides
     * where the next dialog appears.
     */
    private FragmentActivity activity;
    private boolean isDisplaying;//是否正在弹出显示dialog
    AppUpdateRemindDialogFragment appUpdateDialog;
    private Update_Info_Bean updateInfo;
    private SearchProData searchProData;
    private SearchProData searchJumpData;


    /**
     * Does nothing while a dialog is up or the queue is empty. The loop keeps the first entry with
     * the strictly highest priority: with pending home ad (98) then app update (100), style
     * becomes 1 and the update dialog is shown.
     */
    public void displayNextDialog(){
        LogUtil.debug(TAG,"displayDialogByTypeWithPriority=="+isDisplaying+"   "+JSON.toJSONString(pendingDisplayers));

        if(pendingDisplayers != null && !pendingDisplayers.isEmpty() && !isDisplaying){
            LogUtil.debug(TAG,"displayDialogByTypeWithPriority=="+JSON.toJSONString(pendingDisplayers));
            int style = -1;
            int priority = -1;
//            按照优先级来配视
            for(DialogDisplayerBean bean : pendingDisplayers){
                if(bean.getPriority() > priority ){
                    style = bean.getStyle();
                    priority = bean.getPriority();
                }
            }
            LogUtil.debug(TAG,"STYLE="+style);
            if(style!=-1){
                switch (style){
                    case STYLE_APP_UPDATE:
                        showUpdateDialogNow(activity, updateInfo);
                        // Only the update branch takes its entry out of the queue here. The other
                        // styles stay in pendingDisplayers until their remove method runs, so a
                        // later call would select them again.
                        removeAppUpdateDisplayer();
                        break;
                    case STYLE_HOME_AD:
                        showHomeAdDialog();
                        break;
                    case STYLE_SEARCH_PRO:
                        showSearchProDialog(activity,searchProData);
                        break;
                    case STYLE_SEARCH_JUMP:
                        showSearchJumpDialog(activity,searchJumpData);
                        break;
                }

            }
        }
    }


    /**
     * Only sets the flag and does not show the next queued dialog; that takes a separate
     * displayNextDialog call. For the home-ad and search styles, this is the only way in this
     * class to clear the flag once they are shown.
     */
    public void setDialogDisplaying(boolean isDisplaying){
        this.isDisplaying = isDisplaying;
        LogUtil.debug(TAG,"setIsDialogDisplaying=="+isDisplaying);
    }

    /**
     * If an update dialog was already created, it is dismissed and the busy flag cleared before
     * queueing, so addDisplayer can show the new update at once.
     */
    public void enqueueAppUpdateDialog(FragmentActivity activity, Update_Info_Bean updateInfo){
        this.activity = activity;
        this.updateInfo = updateInfo;
        if(appUpdateDialog!=null){
            appUpdateDialog.dismiss();
            isDisplaying=false;
        }
        addDisplayer(new DialogDisplayerBean(PRIORITY_APP_UPDATE,STYLE_APP_UPDATE));
    }

    public void enqueueHomeAdDialog(){
        addDisplayer(new DialogDisplayerBean(PRIORITY_HOME_AD,STYLE_HOME_AD));
    }

    public void enqueueSearchProDialog(FragmentActivity activity,SearchProData searchProData){
        this.activity = activity;
        this.searchProData = searchProData;
        addDisplayer(new DialogDisplayerBean(PRIORITY_SEARCH,STYLE_SEARCH_PRO));
    }

    public void enqueueSearchJumpDialog(FragmentActivity activity,SearchProData searchProData){
        this.activity = activity;
        this.searchJumpData = searchProData;
        addDisplayer(new DialogDisplayerBean(PRIORITY_SEARCH,STYLE_SEARCH_JUMP));
    }

    /**
     * Drops null beans and beans whose style is already in shownDisplayers. An accepted bean is
     * appended and a display attempt follows immediately.
     */
    public void addDisplayer(DialogDisplayerBean bean){
        LogUtil.debug(TAG,"addDialogDisplayer=="+JSON.toJSONString(pendingDisplayers));
        if(bean != null && !isStyleDismissed(bean)){
            LogUtil.debug(TAG,"addDialogDisplayer=="+JSON.toJSONString(bean));
            pendingDisplayers.add(bean);
            displayNextDialog();
        }
    }
    /*
    *   待显示 与 已显示 的弹框
    */
    private List<DialogDisplayerBean> pendingDisplayers  =
            Collections.synchronizedList(new ArrayList<DialogDisplayerBean>());
    /**
     * Filled by removeDisplayersByStyle. The update and search remove methods take their own style
     * back out of it; home-ad entries stay.
     */
    private List<DialogDisplayerBean> shownDisplayers  =
            Collections.synchronizedList(new ArrayList<DialogDisplayerBean>());


    /**
     * Update entries end up out of both lists, so a later enqueueAppUpdateDialog is accepted
     * again. removeDisplayersByStyle first moves them into shownDisplayers, and the filter below
     * then drops them.
     */
    private void removeAppUpdateDisplayer(){
        removeDisplayersByStyle(STYLE_APP_UPDATE);

        List<DialogDisplayerBean> leftDisplayers = new ArrayList<>();
        for (DialogDisplayerBean beanDialog :
                shownDisplayers) {
            if (beanDialog.getStyle() != STYLE_APP_UPDATE) {
                leftDisplayers.add(beanDialog);
            }
        }
        shownDisplayers = leftDisplayers;
    }

    /**
     * Leaves home-ad entries in shownDisplayers, so later enqueueHomeAdDialog calls are ignored
     * until clearDisplayers runs.
     */
    public void removeHomeAdDisplayer(){
        removeDisplayersByStyle(STYLE_HOME_AD);
    }

    public void removeSearchProDisplayer(){
        removeDisplayersByStyle(STYLE_SEARCH_PRO);

        List<DialogDisplayerBean> leftDisplayers = new ArrayList<>();
        for (DialogDisplayerBean beanDialog :
                shownDisplayers) {
            if (beanDialog.getStyle() != STYLE_SEARCH_PRO) {
                leftDisplayers.add(beanDialog);
            }
        }
        shownDisplayers = leftDisplayers;
    }

    /**
     * Same handling as removeSearchProDisplayer, for the search-jump style, so that style can be
     * queued again.
     */
    public void removeSearchJumpDisplayer(){
        removeDisplayersByStyle(STYLE_SEARCH_JUMP);

        List<DialogDisplayerBean> leftDisplayers = new ArrayList<>();
        for (DialogDisplayerBean beanDialog :
                shownDisplayers) {
            if (beanDialog.getStyle() != STYLE_SEARCH_JUMP) {
                leftDisplayers.add(beanDialog);
            }
        }
        shownDisplayers = leftDisplayers;
    }
    /*
     * 移除指定的style 弹框
     * */
    private void removeDisplayersByStyle(int style){
        // Splits the queue: entries of the given style move to shownDisplayers, and the rest
        // become the new pending list.
        List<DialogDisplayerBean> leftDisplayers = new ArrayList<>();
        for(DialogDisplayerBean beanDialog :
                pendingDisplayers){
            if(beanDialog.getStyle()!=style){
                leftDisplayers.add(beanDialog);
            }else {
                shownDisplayers.add(beanDialog);
            }
        }
        pendingDisplayers = leftDisplayers;
        LogUtil.debug(TAG,"removeDisplayer=="+JSON.toJSONString(pendingDisplayers));
    }


    /*
    * 查询指定style 是否消失了
    * */
    private boolean isStyleDismissed(DialogDisplayerBean bean){
        // True when any shown entry has the bean's style; priority is not compared.
        boolean isDismissed = false;
        for(DialogDisplayerBean beanDialog :
                shownDisplayers){
            if(beanDialog.getStyle() == bean.getStyle()){
                isDismissed = true;
            }
        }
        return isDismissed;
    }

    /**
     * APP更新弹框
     */
    private void showUpdateDialogNow(FragmentActivity activity, Update_Info_Bean bean) {
        if (!isDisplaying) {
            // Any earlier update dialog is dismissed before a new fragment replaces the field.
            if (appUpdateDialog != null) {
                appUpdateDialog.dismiss();
            }
            isDisplaying = true;
            LogUtil.debug(TAG, "显示更新弹框");
            appUpdateDialog = AppUpdateRemindDialogFragment.newInstance();
            String latestVersionLabel = "最新版本：";
            String updateDesp = "\n" + bean.getUpdate_description();
            // The label means latest version. For version 3.2 with the description Bug fixes, the
            // text is the label, then 3.2, then a new line with Bug fixes.
            String total = latestVersionLabel + bean.getLatest_version_name() + updateDesp;
            SpannableString spannableString = new SpannableString(total);
            appUpdateDialog.setContent(spannableString);
            // Only an is_force value of exactly 1 makes the update forced.
            final boolean isForceUpdate = bean.getIs_force() == 1;
            appUpdateDialog.setForceUpdate(isForceUpdate);

            // This button leaves isDisplaying set and does not advance the queue. If FileDirUtil
            // finds the APK, it installs from DownloadStatsUtil.getApkPath(). Otherwise it starts
            // a download named apk_name plus .apk, using the bean's URL, MD5, version code and
            // force flag.
            appUpdateDialog.setOnUpdateClickListener(v -> {
                appUpdateDialog.dismiss();
                boolean exist = FileDirUtil.isApkExists(activity.getApplicationContext(), bean);
                if (exist) {
                    UpdateChecker.installApk(activity, DownloadStatsUtil.getApkPath());
                } else {
                    ApkDownloadInfo apkInfo = new ApkDownloadInfo();
                    apkInfo.setApkName(bean.getApk_name() + ".apk");
                    apkInfo.setDownloadUrl(bean.getApk_download());
                    apkInfo.setMd5(bean.getMd5_file());
                    apkInfo.setVersionCode(bean.getLatest_version_code());
                    apkInfo.setForceUpdate(isForceUpdate);
                    UpdateChecker.startDownload(activity, activity.getSupportFragmentManager(), apkInfo);
                }
            });

            // Cancel and ignore both clear the flag and show the next queued dialog. Ignore also
            // saves the bean's time through UpdatePreferences.setRemindTime.
            appUpdateDialog.setOnCancelClickListener(view -> {
                appUpdateDialog.dismiss();
                isDisplaying = false;
                displayNextDialog();
            });

            appUpdateDialog.setOnIgnoreClickListener(view -> {
                appUpdateDialog.dismiss();
                UpdatePreferences.setRemindTime(bean.getTime());
                isDisplaying = false;
                displayNextDialog();
            });
            // commitAllowingStateLoss still commits after the activity has saved its state, where
            // commit would throw. The cost is that the fragment is not kept in that saved state.
            if (!appUpdateDialog.isAdded()) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(appUpdateDialog, "appUpdateRemindDialogFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void showHomeAdDialog(){
        LogUtil.debug(TAG,"showHomeAdDialog=="+isDisplaying);
        // Only sets the flag and posts the event. The dialog itself is shown by whatever
        // subscribes to HomeAdSuperDialogPoster on the default EventBus.
        if (!isDisplaying) {
            isDisplaying = true;
            //通知显示主页广告弹框
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeAdSuperDialogPoster(2));

            LogUtil.debug(TAG, "显示主页AD弹框");
        }
    }

    public void showSearchProDialog(FragmentActivity activity,SearchProData searchProData){
        if (!isDisplaying) {
            isDisplaying = true;
            GlobalDialogHelper.showSearchProDialog(activity,searchProData);
        }
    }

    public void showSearchJumpDialog(FragmentActivity activity,SearchProData searchProData){
        if (!isDisplaying) {
            isDisplaying = true;
            // Passes only the jump part of the stored search data to the helper.
            GlobalDialogHelper.showSearchJumpDialog(activity,searchProData.getJump());
        }
    }

    /**
     * Clear queue
     */
    public void clearDisplayers() {
        // Emptying shownDisplayers also lets previously blocked styles be queued again. The busy
        // flag and the stored dialog data are left unchanged.
        if(pendingDisplayers != null) {
            pendingDisplayers.clear();
        }
        if(shownDisplayers != null) {
            shownDisplayers.clear();
        }
    }
}
