/*
 * Caches the user's identity and commission rate in memory on top of UserPrefs, and writes or
 * clears the stored login state. saveUserSession records a login response in UserPrefs and in a
 * User_Info record. saveProxyUserModel records identity, rate, invite code, authorization and site
 * id from a proxy model, and clearUserSession resets all of it. The boolean checks each compare a
 * stored flag with 1.
 */
package com.draratra.shoppingguide.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.config.ConfigUtil;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseUser;
import com.dtk.lib_base.entity.user.UserInfoBiz;
import com.dtk.lib_base.entity.user.User_Info;
import com.dtk.lib_base.prefs.UserPrefs;
import com.dtk.lib_stat.db.helper.StatDataConstructBI;

public class UserManager {

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class; the field is
     * public and not final.
     */
    private static class UserManagerHolder {
        public static UserManager INSTANCE = new UserManager();
    }

    private UserManager() {

    }

    /**
     * Zero means nothing is cached, so the getters then read UserPrefs instead.
     */
    public int identity = 0;
    public double yongjinRate = 0;

    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }

    /*
    * 获取身份
    * */
    public  int getIdentity(Context context ){
        // A genuine identity of 0 cannot be held here, so it is read from UserPrefs on every call.
        if(identity != 0){
            return identity;
        }
        return UserPrefs.getIdentity(context);
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /*
    * 获取佣金
    * */
    public double getYongjinRate(Context context ){
        if(yongjinRate != 0){
            return yongjinRate;
        }
        return UserPrefs.getYongjinRate(context);
    }

    public void setYongjinRate(double yongjinRate) {
        this.yongjinRate = yongjinRate;
    }

    /*
    * 判断是否授权
    * */
    public boolean isTbAuthorized(Context context){
        return 1 == UserPrefs.getTbAuthState(context);
    }

    /*
    * 判断是否绑定支付宝
    * */
    public boolean isAlipayBound(Context context){
        return UserPrefs.getAlipayBindState(context) == 1;
    }

    /*
    * 是否开通代理权限
    * */
    public boolean isProxyEnabled(Context context){
        return UserPrefs.getProxyState(context) == 1;
    }

    /*
    * 判断是否点亮
    * */
    public boolean isMemberActive(Context context){
        return UserPrefs.getMemberState(context) == 1;
    }

    /*
     * 保存登录成功后的用户信息
     */
    public void saveUserSession(Context context, ResponseUser responseUser,String phone) {
        // Nothing is saved unless the response is non-null and the phone non-empty. The phone is
        // saved even when the response has no data. Identity and commission rate are not set here;
        // saveProxyUserModel sets them.
        if (responseUser != null && !TextUtils.isEmpty(phone)) {
            UserPrefs.setPhone(context, phone);
            User_Info userInfo = new User_Info();
            userInfo.setU_phone(phone);
            ResponseUser.Data data = responseUser.getData();
            if (data != null) {
                // An empty site id leaves the previously stored one in place.
                if(!TextUtils.isEmpty(data.getNeighbourSiteId())){
                        UserPrefs.setNeighbourSiteId(context.getApplicationContext(), data.getNeighbourSiteId());
                }
                UserManager.getInstance().setInviteCode(context.getApplicationContext(), data.getInviteCode());
                userInfo.setU_id(data.getUid());
                userInfo.setU_gender(data.getSex());
                userInfo.setU_nickname(data.getNick());
                userInfo.setU_pic(data.getAvatar());
                UserPrefs.setTbAuthState(context, data.getIsAuthorized());
                userInfo.setTb_auth( data.getIsAuthorized());
                UserPrefs.setAlipayBindState(context, data.getIsBindAlipay());
                userInfo.setAlipay_bind(data.getIsBindAlipay());
                userInfo.setAlipay_account(data.getAlipayAccount());
                userInfo.setAlipay_name(data.getAlipayName());
                userInfo.setInvoke_token( data.getInvokeToken());

                UserPrefs.setInvokeToken(context.getApplicationContext(), data.getInvokeToken());
                UserInfoBiz biz = new UserInfoBiz();
                biz.deleteAllUserInfo();
                biz.saveUserInfo(userInfo);
                //保存 MtaId
                UserPrefs.setMtaId(context, data.getMtaId());
            }
        }
    }

    public void saveProxyUserModel(Context context, ProxyMineTopUserModel proxyUserModel){
        if(proxyUserModel!=null){
            UserPrefs.setInviteCode(context,proxyUserModel.getInviteCode());
            UserPrefs.setIdentity(context,proxyUserModel.getIdentity());
            setIdentity(proxyUserModel.getIdentity());
            UserPrefs.setYongjinRate(context,proxyUserModel.getYongjinRate());
            setYongjinRate(proxyUserModel.getYongjinRate());
            // A commission switch of 0 overrides the model's rate. A rate of 0.3 is first stored,
            // then replaced by 0.0 in preferences and memory. getYongjinRate, seeing 0 in memory,
            // then reads 0.0 from UserPrefs.
            if(ConfigUtil.getYongjinSwitch(context)==0){
                UserPrefs.setYongjinRate(context,0.0);
                setYongjinRate(0);
            }
            UserPrefs.setTbAuthState(context,proxyUserModel.getIsAuthorized());

            if(!TextUtils.isEmpty(proxyUserModel.getNeighbourSiteId())){
                UserPrefs.setNeighbourSiteId(context.getApplicationContext(), proxyUserModel.getNeighbourSiteId());
                // Also sets the static app id used by StatDataConstructBI, but only for a
                // non-empty site id.
                StatDataConstructBI.LJXH_APP_ID = proxyUserModel.getNeighbourSiteId();
            }
        }
    }


    public boolean isLoggedIn(Context context) {
        // Logged in means a stored User_Info with a non-empty uid; no record counts as logged out.
        User_Info userInfo = User_Info.findUserInfo(context);
        String uId = userInfo != null ? userInfo.getU_id() : "";
        return !TextUtils.isEmpty(uId);
    }

    public boolean hasPhone(Context context) {
        // Reads the cell-phone entry, which is separate from the phone entry written by
        // saveUserSession and read by getPhone.
        String cellPhone = UserPrefs.getCellPhone(context);
        return !TextUtils.isEmpty(cellPhone);
    }


    public void setInviteCode(Context context,String inviteCode) {
        UserPrefs.setInviteCode(context,inviteCode);
    }

    public String getPhone(Context context) {
        return UserPrefs.getPhone(context);
    }

    public void setAlipayBind(Context context,String nick){
        UserPrefs.setAlipayBindInfo(context,nick);
    }

    /**
     * Clear user login session.
     */
    public void clearUserSession(Context context) {
        // Clears the preference entries, deletes the user records and resets the cached identity
        // and rate to 0, so the getters fall back to the cleared preferences. The site id and the
        // static app id are set to empty strings rather than cleared.
        UserPrefs.clearPhone(context);
        new UserInfoBiz().deleteAllUserInfo();
        UserPrefs.clearCellPhone(context);
        UserPrefs.clearIdentity(context);
        UserManager.getInstance().setIdentity(0);
        UserPrefs.clearYongjinRate(context);
        UserManager.getInstance().setYongjinRate(0);
        UserPrefs.clearProxyState(context);
        UserPrefs.clearMemberState(context);
        UserPrefs.clearInvokeToken(context);
        UserPrefs.clearAlipayBindState(context);
        UserPrefs.clearTbAuthState(context);
        UserPrefs.clearInviteCode(context);
        UserPrefs.setNeighbourSiteId(context, "");
        StatDataConstructBI.LJXH_APP_ID = "";
    }

}
