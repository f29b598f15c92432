/*
 * Turns a jump description into a navigation chosen by an integer type. The start methods copy a
 * JumpBean's title, type, value (as the url), three sub columns and the event route into an
 * IntentDataBean; a null JumpBean does nothing. startIntent and startIntentWithView dispatch with
 * fromActivity true, and startJumpContext dispatches with false. dispatchIntent switches on the
 * type and makes one IntentRouter or LoginGuard call. Some branches pass fromActivity on, others
 * fix it to true or false, and types 20 and 27 cast the context to Activity.
 */
package com.draratra.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.draratra.shoppingguide.util.navigation.LoginGuard;
import com.draratra.shoppingguide.util.intent.constant.IntentConstants;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;

/**
 * 跳转工具类
 */
public class GlobalIntentUtil {


    /**
     * 导出跳转
     *
     * @param activity
     * @param jumpBean
     * @param eventRoute
     */
    public static void startJumpActivity(Activity activity, JumpBean jumpBean, String eventRoute) {
        // A null jumpBean is ignored; otherwise the fields are copied and routed with fromActivity
        // true and no view.
        if (jumpBean != null) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(jumpBean.getJump_title());
            int jump_type = jumpBean.getJump_type();
            String jump_value = jumpBean.getJump_value();
            String jump_sub_column = jumpBean.getJump_sub_column();
            String jump_sub_column1 = jumpBean.getJump_sub_column1();
            String jump_sub_column2 = jumpBean.getJump_sub_column2();
            intentDataBean.setType(jump_type);
            intentDataBean.setUrl(jump_value);
            intentDataBean.setSub_column(jump_sub_column);
            intentDataBean.setSub_column1(jump_sub_column1);
            intentDataBean.setSub_column2(jump_sub_column2);
            intentDataBean.setEventRoute(eventRoute);
            startIntent(intentDataBean, activity);
        }

    }



    /**
     * 一般跳转
     *
     * @param context
     * @param jumpBean
     * @param eventRoute
     */
    public static void startJumpContext(Context context, JumpBean jumpBean, String eventRoute) {
        // Dispatches with fromActivity false and no view; types 20 and 27 cast the context to
        // Activity, so those types need an Activity even here.
        if (jumpBean != null) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(jumpBean.getJump_title());
            int jump_type = jumpBean.getJump_type();
            String jump_value = jumpBean.getJump_value();
            String jump_sub_column = jumpBean.getJump_sub_column();
            String jump_sub_column1 = jumpBean.getJump_sub_column1();
            String jump_sub_column2 = jumpBean.getJump_sub_column2();
            intentDataBean.setType(jump_type);
            intentDataBean.setUrl(jump_value);
            intentDataBean.setSub_column(jump_sub_column);
            intentDataBean.setSub_column1(jump_sub_column1);
            intentDataBean.setSub_column2(jump_sub_column2);
            intentDataBean.setEventRoute(eventRoute);
            dispatchIntent(false,intentDataBean, context,null);
        }

    }



    /**
     * 导出跳转
     *
     * @param jumpBean
     * @param eventRoute
     */
    public static void startJumpWithActivity(JumpBean jumpBean, String eventRoute, Activity activity) {
        // Same copy and dispatch as startJumpActivity, with the activity as the last parameter.
        if (jumpBean != null) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(jumpBean.getJump_title());
            int jump_type = jumpBean.getJump_type();
            String jump_value = jumpBean.getJump_value();
            String jump_sub_column = jumpBean.getJump_sub_column();
            String jump_sub_column1 = jumpBean.getJump_sub_column1();
            String jump_sub_column2 = jumpBean.getJump_sub_column2();
            intentDataBean.setType(jump_type);
            intentDataBean.setUrl(jump_value);
            intentDataBean.setSub_column(jump_sub_column);
            intentDataBean.setSub_column1(jump_sub_column1);
            intentDataBean.setSub_column2(jump_sub_column2);
            intentDataBean.setEventRoute(eventRoute);
            startIntent(intentDataBean, activity);
        }

    }


    /**
     * 导出跳转
     *
     * @param jumpBean
     * @param eventRoute
     */
    public static void startJumpWithTitle(JumpBean jumpBean, String eventRoute,String cateName, Activity activity) {
        // Builds the bean like startJumpActivity, but the jump title also goes into noRidUrl and
        // the title is replaced by cateName further down.
        if (jumpBean != null) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(jumpBean.getJump_title());
            intentDataBean.setNoRidUrl(jumpBean.getJump_title());
            int jump_type = jumpBean.getJump_type();
            String jump_value = jumpBean.getJump_value();
            String jump_sub_column = jumpBean.getJump_sub_column();
            String jump_sub_column1 = jumpBean.getJump_sub_column1();
            String jump_sub_column2 = jumpBean.getJump_sub_column2();
            intentDataBean.setType(jump_type);
            intentDataBean.setUrl(jump_value);
            // Overwrites the title set above, so the final title is cateName (null if cateName is
            // null), while noRidUrl keeps the jump title.
            intentDataBean.setTitle(cateName);
            intentDataBean.setSub_column(jump_sub_column);
            intentDataBean.setSub_column1(jump_sub_column1);
            intentDataBean.setSub_column2(jump_sub_column2);
            intentDataBean.setEventRoute(eventRoute);
            startIntent(intentDataBean, activity);
        }

    }

    /**
     * 跳转
     *
     * @param intentDataBean
     */
    public static void startIntent(IntentDataBean intentDataBean, Activity activity) {
        // No view is passed, so types 20 and 27 receive null.
        startIntentWithView(intentDataBean,activity,null);
    }

    /**
     * 跳转
     *
     */
    public static void startIntentWithView(IntentDataBean intentDataBean, Activity activity,View view) {
        // Always marks the call as coming from an Activity.
        dispatchIntent(true,intentDataBean,activity,view);
    }


    /**
     * 跳转
     *
     * @param intentDataBean
     */
    public static void dispatchIntent(boolean fromActivity,IntentDataBean intentDataBean, Context context,View view) {

        // url and title are read here for the type 10 branch only; the other branches take the
        // whole bean.
        int intentType = intentDataBean.getType();
        String url = intentDataBean.getUrl();


        String title = intentDataBean.getTitle();
        LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
        switch (intentType) {

            // 链接跳转
            case IntentConstants.INTENT_TYPE1:
                IntentRouter.openLink(context,fromActivity, null, intentDataBean);
                break;

            // 自有产品
            case IntentConstants.INTENT_TYPE4:
                IntentRouter.openOwnGoods(context,fromActivity, null, intentDataBean);
                break;

            // 分类列表 好物精选
            case IntentConstants.INTENT_TYPE5:
                IntentRouter.openColumnPage(context,fromActivity, null, intentDataBean);
                break;

            case IntentConstants.INTENT_TYPE6:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openTopicList(context,fromActivity, null, intentDataBean);
                break;

            // 标准商品详情
            case IntentConstants.INTENT_TYPE7:
                IntentRouter.openGoodsDetail(context, fromActivity,null, intentDataBean);
                break;

            // 九块九列表
            case IntentConstants.INTENT_TYPE8:
                // Types 8 and 100 share openGoodsList and are told apart by the boolean: true for
                // 8, false for 100; type 100 also always passes fromActivity true.
                IntentRouter.openGoodsList(context,fromActivity, null, true, intentDataBean);
                break;

            // 超级返列表
            case 100:
                IntentRouter.openGoodsList(context, true,null, false, intentDataBean);
                break;
            case 9://默认分类SHOGCategory
                IntentRouter.openDefaultCategory( context, fromActivity, null, intentDataBean);
                break;

            case IntentConstants.INTENT_TYPE10:
                // 登陆拦截
                LoginGuard.openWithLogin(context,url,title,30000);
                break;

            // 小程序跳转 type 11  小程序首页  15  小程序分销
            case IntentConstants.INTENT_TYPE11:
            // Types 11 and 15 take the same mini-program path with fromActivity true.
            case IntentConstants.INTENT_TYPE15:
                IntentRouter.openMiniProgram( context,true, null, intentDataBean);
                break;

            //小程序分享赚钱
            case 12:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openMiniProgramShare( context,true, null, intentDataBean);
                break;

            // 专题列表
            case 13:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                // Type 13 opens the same topic list as type 6 but always passes false for
                // fromActivity.
                IntentRouter.openTopicList( context,false, null, intentDataBean);
                break;

            // 导购首页
            case 14:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openGuideHome( context,true, null, intentDataBean);

                break;

            // 拼团活动
            case 16:
            // Types 16 and 21 share the group-buy page.
            case 21:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openGroupBuy(context, true, null, intentDataBean);
                break;

            // 小程序竞拍
            case IntentConstants.INTENT_TYPE17:
                IntentRouter.openMiniProgramAuction( context,true, null,intentDataBean);
                break;

            // 小程序拼团搜索
            case 18:
                IntentRouter.openMiniProgramGroupSearch( context,true, null,intentDataBean);
                break;

            // 第三方APP跳转
            case IntentConstants.INTENT_TYPE19:
                // Type 19 reuses the column page of type 5, but with fromActivity fixed to true.
                IntentRouter.openColumnPage(context, true,null, intentDataBean);
                break;

            case 20:
                // Casts the context to Activity and passes the view on, so this type requires an
                // Activity.
                IntentRouter.openWithView((Activity) context,intentDataBean,view);
                break;
            case 22:
                IntentRouter.openCustomPage( context,true,null,intentDataBean);
                break;
            case 23:
                IntentRouter.openUrl( context,true, null, intentDataBean.getUrl());
                break;
            case 24:
                LoginGuard.checkLogin(context);
                break;

            case  26:
                // sub_column must hold a decimal integer such as "3"; null or other text makes
                // Integer.parseInt throw NumberFormatException, which is not caught here.
                IntentRouter.openSubColumn( context,intentDataBean,Integer.parseInt(intentDataBean.getSub_column()));
                break;
            case 27:
                IntentRouter.openWithAnchor((Activity) context,intentDataBean,view);
                break;

            // 分享
            case 99:
                IntentRouter.openShare( context, true,null, intentDataBean);
                break;
            // Any type without a case, such as 3 or 25, does nothing.
            default:

                break;
        }

    }


}
