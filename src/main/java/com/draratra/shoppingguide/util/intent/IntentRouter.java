package com.draratra.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draratra.shoppingguide.model.IntentGoodsDetailBean;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;
import com.draratra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens the page of one jump type for GlobalIntentUtil. A jump whose page this app holds opens
 * that page; every other jump opens the bean's url in the web view with the bean's title.
 * <p>
 * fromActivity tells whether the context is an activity; when it is not, the page starts in a
 * new task. extras, when not null, are added to the started intent.
 */
public class IntentRouter {

    /**
     * 链接跳转
     */
    public static void openLink(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        // The link opens in the web view with the bean's url and title.
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 自有产品
     */
    public static void openOwnGoods(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 分类列表、好物精选、第三方 APP
     */
    public static void openColumnPage(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 专题列表
     */
    public static void openTopicList(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 标准商品详情: the bean's url is the goods id and its title the goods name.
     */
    public static void openGoodsDetail(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        // The id comes from the url field, so a null url gives a null id.
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(bean.getUrl());
        goods.setGoodsName(bean.getTitle());
        goods.setEventRoute(bean.getEventRoute());
        // fromActivity is not passed on; GoodsDetailNavigator decides the new-task flag from the
        // context's type alone.
        GoodsDetailNavigator.toGoodsDetail(context, goods, extras);
    }

    /**
     * 九块九列表 (nine) and 超级返列表 (not nine) both open the goods list with the bean's title, its
     * url as the list tag and the bean itself as "intentBean"; the tag names the list.
     */
    public static void openGoodsList(Context context, boolean fromActivity, Bundle extras, boolean nine,
                                     IntentDataBean bean) {
        // The same page serves both lists; only the tag extra tells them apart.
        Intent intent = new Intent(context, NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", bean.getTitle());
        intent.putExtra("intent_tag", bean.getUrl());
        // These keys must match the ones the list page reads.
        intent.putExtra("intentBean", bean);
        start(context, fromActivity, extras, intent);
    }

    /**
     * 默认分类
     */
    public static void openDefaultCategory(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 小程序首页、小程序分销
     */
    public static void openMiniProgram(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 小程序分享赚钱
     */
    public static void openMiniProgramShare(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 导购首页: the app's home page, brought to the front.
     */
    public static void openGuideHome(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        Intent intent = new Intent(context, IndexActivity.class);
        // If the home page is already in the task, the pages above it close and that instance gets
        // the intent instead of a new one being made.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, fromActivity, extras, intent);
    }

    /**
     * 拼团活动
     */
    public static void openGroupBuy(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 小程序竞拍
     */
    public static void openMiniProgramAuction(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * 小程序拼团搜索
     */
    public static void openMiniProgramGroupSearch(Context context, boolean fromActivity, Bundle extras,
                                                  IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * Jump type 20, started from a clicked view; the page is the web view.
     */
    public static void openWithView(Activity activity, IntentDataBean bean, View view) {
        // An activity is always at hand, so the web view joins its task.
        openWeb(activity, true, null, bean);
    }

    /**
     * 自定义页面
     */
    public static void openCustomPage(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        openWeb(context, fromActivity, extras, bean);
    }

    /**
     * Opens the address in the web view without a title.
     */
    public static void openUrl(Context context, boolean fromActivity, Bundle extras, String url) {
        Intent intent = new Intent(context, WebViewNativeActivity.class);
        intent.putExtra("intent_webview_address", url);
        // An empty title, not a missing one.
        intent.putExtra("intent_title", "");
        start(context, fromActivity, extras, intent);
    }

    /**
     * Jump type 26, a sub column of a column page: the bean's url already names it, so the page is
     * the web view on that url.
     */
    public static void openSubColumn(Context context, IntentDataBean bean, int subColumn) {
        // Whether a new task is needed follows from the context itself.
        openWeb(context, context instanceof Activity, null, bean);
    }

    /**
     * Jump type 27, started from a clicked anchor view; the page is the web view.
     */
    public static void openWithAnchor(Activity activity, IntentDataBean bean, View view) {
        openWeb(activity, true, null, bean);
    }

    /**
     * 分享: offers the bean's title and url to the apps that take shared text.
     */
    public static void openShare(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        // Null title and url become "", so the shared text never reads "null".
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        String url = bean.getUrl() == null ? "" : bean.getUrl();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // With no title the text is the url alone. Title "A" and url "u" give "A u".
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        // Extras and flags go on the chooser intent, not on the send intent inside it.
        start(context, fromActivity, extras, Intent.createChooser(send, "分享到"));
    }

    private static void openWeb(Context context, boolean fromActivity, Bundle extras, IntentDataBean bean) {
        Intent intent = new Intent(context, WebViewNativeActivity.class);
        // Url and title go as they are; null values are put as null.
        intent.putExtra("intent_webview_address", bean.getUrl());
        intent.putExtra("intent_title", bean.getTitle());
        start(context, fromActivity, extras, intent);
    }

    private static void start(Context context, boolean fromActivity, Bundle extras, Intent intent) {
        if (extras != null) {
            // Extras are added after the opener's own, so a key in extras replaces one with the
            // same name.
            intent.putExtras(extras);
        }
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start a page. A true fromActivity
        // with a non-activity context still gets the flag.
        if (!fromActivity || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
