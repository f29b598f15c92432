/*
 * Checks where GlobalIntentUtil.startIntent sends each IntentDataBean type by reading the next
 * activity the shadowed host activity was asked to start. go fills the bean with values built from
 * the type (url "u" plus type, title "T" plus type) so each route's extras can be traced back.
 * page turns the result into one string made of the simple class name, the address extra and the
 * title extra. The last test feeds routed intents into the web view and goods detail screens to
 * check what they display.
 */
package com.draratra.shoppingguide.util.intent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.page.detail.GoodsDetailActivity;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;
import com.draratra.shoppingguide.util.navigation.LoginGuard;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.ResponseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GlobalIntentUtilTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent go(int type, String subColumn) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl("u" + type);
        bean.setTitle("T" + type);
        bean.setSub_column(subColumn);
        GlobalIntentUtil.startIntent(bean, activity);
        // This is null when the bean's type starts nothing, as type 3 does in routes.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String page(int type) {
        Intent intent = go(type, "12");
        // The greedy pattern strips everything through the last dot, so
        // com.draratra.shoppingguide.page.web.WebViewNativeActivity becomes WebViewNativeActivity.
        // An absent extra prints as null.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                + intent.getStringExtra("intent_webview_address") + " " + intent.getStringExtra("intent_title");
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void routes() {
        assertEquals("WebViewNativeActivity u1 T1", page(1));
        // Type 23 keeps the address but passes an empty title extra; a missing extra would print
        // as null instead.
        assertEquals("WebViewNativeActivity u23 ", page(23));
        assertEquals("NineGatherGoodsListActivity null T8", page(8));
        assertEquals("NineGatherGoodsListActivity null T100", page(100));
        assertEquals("IndexActivity null null", page(14));
        // Type 3 goes through go rather than page, because page would fail on the null intent.
        assertNull(go(3, null));
    }

    @Test
    public void type26ParsesTheSubColumn() {
        assertEquals("WebViewNativeActivity u26 T26", page(26));
        // Type 26 needs a numeric sub column. "12" routes normally through page, while "a1" throws
        // NumberFormatException out of startIntent.
        assertThrows(NumberFormatException.class, () -> go(26, "a1"));
    }

    @Test
    public void loginGuard() {
        UserManager.getInstance().clearUserSession(activity); // the user database outlives each test
        // Without a saved session, type 10 goes to LoginActivity. Once user 9 is saved, the same
        // bean opens WebViewNativeActivity.
        assertEquals("LoginActivity null null", page(10));
        UserManager.getInstance().saveUserSession(activity,
                JSON.parseObject("{data:{uid:'9'}}", ResponseUser.class), "139");
        assertEquals("WebViewNativeActivity u10 T10", page(10));
        LoginGuard.showGuide(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void webViewAndGoodsDetailScreens() {
        Activity web = Robolectric.buildActivity(WebViewNativeActivity.class, go(1, null)).setup().get();
        assertEquals("T1", text(web, R.id.tv_web_title));
        assertEquals("u1", shadowOf((WebView) web.findViewById(R.id.web_view_native)).getLastLoadedUrl());
        Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class, go(7, null)).setup().get();
        // Type 7 opens GoodsDetailActivity, which must show the bean's title as the goods name and
        // its url as the goods id.
        assertEquals("T7 u7", text(goods, R.id.tv_goods_detail_name) + " " + text(goods, R.id.tv_goods_detail_id));
    }
}
