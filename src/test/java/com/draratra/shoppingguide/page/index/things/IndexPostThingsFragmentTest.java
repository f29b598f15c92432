/*
 * Tests the things tab of the index activity against the stub server: categories and the filter of
 * a category page, the feed with its multi-type rows and paging, the row actions for guest, user
 * and agent, sharing through a channel dialog, and the intro activity. openTab builds the index
 * activity, taps the tab, keeps the intro intent that the first visit starts, and returns the
 * tab's root view; openFeed then waits for the first feed list to hold more than one row. login
 * writes a User_Info and a proxy_state to switch between the three levels. share drives the share
 * dialog through its confirm step, channel list and WeChat choice. Every tap, and the end of each
 * test, first lets pending main-thread work run.
 */
package com.draratra.shoppingguide.page.index.things;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.things.adapter.GoodsThingsMultiAdapter;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.user.UserInfoBiz;
import com.dtk.lib_base.entity.user.User_Info;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexPostThingsFragmentTest {

    static final String ERROR = "加载失败，点击重试";
    IndexActivity activity;
    Intent introIntent;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    /** Lets ButterKnife's posted debounce reset run before the next test drops it. */
    @After
    public void idle() {
        Wait.until(() -> true);
    }

    /** Idles first, for ButterKnife's debounce. */
    static void tap(Activity activity, int id) {
        Wait.until(() -> true);
        activity.findViewById(id).performClick();
    }

    View openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tap(activity, R.id.tv_index_tab_things);
        introIntent = opened("ThingsIntroActivity");
        Wait.until(() -> activity.findViewById(R.id.img_tip) != null);
        // The indicator layout's parent is used as the tab root, which holds both the pager and
        // the error view.
        return (View) activity.findViewById(R.id.layoyt_main_indicator).getParent();
    }

    static ViewPager pages(View tab) {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // The stub answers two categories, so two pages.
        Wait.until(() -> pager.getChildCount() == 2);
        return pager;
    }

    RecyclerView openFeed() {
        View tab = openTab();
        RecyclerView[] list = new RecyclerView[1];
        // The one-slot array lets the lambda hand the found list back. More than one child means
        // feed rows are bound, not only a header.
        Wait.until(() -> (list[0] = tab.findViewById(R.id.swipe_target)) != null && list[0].getChildCount() > 1);
        return list[0];
    }

    static View row(RecyclerView list, int position, int id) {
        // Assumes the row at that layout position is laid out; otherwise the view holder is null
        // and this throws.
        return list.findViewHolderForLayoutPosition(position).itemView.findViewById(id);
    }

    static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only a match that is shown is returned, so a hidden view with the same text does not
        // count. Returns null when none is shown.
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    static void scroll(RecyclerView list, BooleanSupplier until) {
        // Scrolls once per check, so the list keeps moving until the condition holds.
        Wait.until(() -> {
            list.scrollBy(0, 3000);
            return until.getAsBoolean();
        });
    }

    /** Scrolls until page 2 (one multi-picture row) is appended. */
    static void loadMore(RecyclerView list) {
        // The first page gives 3 rows; a fourth means page 2 was appended.
        scroll(list, () -> list.getAdapter().getItemCount() > 3);
    }

    Intent next() {
        // Consumes the next started intent; it is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    Intent opened(String page) {
        Intent intent = next();
        assertTrue(intent.getComponent().getClassName().endsWith(page));
        return intent;
    }

    String clip() {
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** 0 guest, 1 user, 2 agent. */
    void login(int level) {
        User_Info user = new User_Info();
        user.setU_id(level > 0 ? "u1" : null);
        new UserInfoBiz().saveUserInfo(user);
        // User id null means guest. proxy_state is level / 2 with integer division: 0 and 1 store
        // 0, and 2 stores 1 (agent).
        activity.getSharedPreferences("dtk_user", 0).edit().putInt("proxy_state", level / 2).commit();
    }

    @Test
    public void categoriesTab() {
        pages(openTab());
        tap(activity, R.id.img_tip);
        // The tip opens the web view with an http address.
        assertTrue(opened("WebViewNativeActivity").getStringExtra("intent_webview_address").startsWith("http"));
    }

    @Test
    public void failedCategoriesShowErrorAndRetryLoads() throws Exception {
        // Set before opening, so the first category load fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        View tab = openTab();
        Wait.until(() -> shown(tab, ERROR) != null);
        ApiServerStub.start();
        shown(tab, ERROR).performClick();
        pages(tab);
    }

    @Test
    public void categoryPage() {
        ViewPager pager = pages(openTab());
        View page = pager.getChildAt(0);
        // The arrow on the first page opens its filter grid and sub pages; two of each are
        // expected.
        page.findViewById(R.id.img_arrrow_choise).performClick();
        RecyclerView grid = page.findViewById(R.id.recycleView);
        ViewPager sub = page.findViewById(R.id.sub_viewpager);
        Wait.until(() -> sub.getChildCount() == 2 && grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        assertEquals(1, sub.getCurrentItem());
        // The second page has no filter data, so its arrow gives a toast instead.
        pager.getChildAt(1).findViewById(R.id.img_arrrow_choise).performClick();
        assertEquals("暂无筛选数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feed() {
        RecyclerView list = openFeed();
        // Row 1 bound again to an item without tags, text or share type keeps none of the old ones.
        GoodsThingsBean.Data item = ((GoodsThingsMultiAdapter) list.getAdapter()).getItem(1).getGoodsThingsBean();
        item.setTag("");
        item.setContent("");
        item.setShare_type("");
        // Rebinding row 1 to blanked fields must clear the old description and hide the tags and
        // goods views.
        list.getAdapter().notifyItemChanged(1);
        Wait.until(() -> ((TextView) row(list, 1, R.id.tv_desc)).length() == 0);
        assertEquals(View.GONE, row(list, 1, R.id.tag_recyclerview).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.layout_things_goods).getVisibility());
        // Row types after paging: 3 for row 0, 1 for row 1, and 2 for the appended multi-picture
        // row.
        loadMore(list);
        RecyclerView.Adapter rows = list.getAdapter();
        assertEquals(3, rows.getItemViewType(0));
        assertEquals(1, rows.getItemViewType(1));
        assertEquals(2, rows.getItemViewType(2));
    }

    @Test
    public void failedFeedShowsErrorAndRetryLoads() throws Exception {
        RecyclerView list = openFeed();
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        Wait.until(() -> shown(list.getRootView(), ERROR) != null);
        ApiServerStub.start();
        shown(list.getRootView(), ERROR).performClick();
        // The retry restores the first page of 3 rows.
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void emptyLaterPageEndsAndEmptyChildShowsEmpty() {
        RecyclerView list = openFeed();
        // Scrolls until the end text shows; the appended row 2 is still type 2.
        scroll(list, () -> shown(list, "没有更多了~") != null);
        assertEquals(2, list.getAdapter().getItemViewType(2));
        ((ViewPager) activity.findViewById(R.id.sub_viewpager)).setCurrentItem(1);
        Wait.until(() -> shown(list.getRootView(), "暂无数据") != null);
    }

    @Test
    public void rowActions() {
        RecyclerView list = openFeed();
        login(0);
        // As a guest, paste opens the login page.
        row(list, 1, R.id.tv_paste).performClick();
        opened("LoginActivity");
        login(1);
        // As a user, the goods view opens a dialog instead of the detail page.
        row(list, 1, R.id.layout_things_goods).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login(2);
        // As an agent, a long press on the description copies it to the clipboard.
        row(list, 0, R.id.tv_desc).performLongClick();
        assertTrue(clip().startsWith("开箱视频"));
        row(list, 1, R.id.tv_paste).performClick();
        // Paste copies a code made of word characters between ￥ marks, for example "复制￥AbC123￥下单".
        Wait.until(() -> clip().matches("复制￥\\w+￥下单"));
        row(list, 0, R.id.layout_video).performClick();
        assertTrue(opened("FullScreenActivity").getStringExtra("full_screen_url").endsWith(".mp4"));
        row(list, 1, R.id.layout_things_goods).performClick();
        opened("GoodsDetailActivity");
        loadMore(list);
        ((RecyclerView) row(list, 2, R.id.goods_img_recycerview)).getChildAt(1).performClick();
        assertEquals(1, opened("ImageBroserActivity").getIntExtra("image_broser_position", 0));
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static RecyclerView channels() {
        return dialog().findViewById(R.id.recycler);
    }

    /** Channel 1 saves pictures, 2 shares to WeChat; the first share answers the Wi-Fi question. */
    static void share(View button, int channel, boolean first) {
        button.performClick();
        if (first) {
            // Only the first share in a test shows the confirm question.
            shown(dialog(), "确定").performClick();
        }
        // The channel list is ready when it shows six entries.
        Wait.until(() -> channels() != null && channels().getChildCount() == 6);
        channels().getChildAt(channel).performClick();
        if (channel == 2) {
            Wait.until(() -> shown(dialog(), "微信") != null);
            shown(dialog(), "微信").performClick();
        }
    }

    View agentShareButton() {
        // The row is found before login(2), which changes only the stored user and proxy state.
        View button = row(openFeed(), 0, R.id.layout_share_count);
        login(2);
        return button;
    }

    void grant() {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void share() {
        View button = agentShareButton();
        grant();
        // Registers the WeChat package so that share can proceed past its install check.
        shadowOf(activity.getPackageManager()).addPackage("com.tencent.mm");
        share(button, 2, true);
        assertTrue(clip().startsWith("开箱视频"));
        // One file of 140 bytes is saved under the Download folder of external files.
        assertEquals(140, activity.getExternalFilesDir("Download").listFiles()[0].length());
        assertEquals(1, opened("ShareImgUI").getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void shareWithoutPermissionOrAppToasts() {
        View button = agentShareButton();
        // Without storage permission, saving pictures toasts a request for the permission.
        share(button, 1, true);
        assertEquals("请授权存储权限", ShadowToast.getTextOfLatestToast());
        grant();
        // first is false because the question was answered by the earlier share; without WeChat
        // installed, the share toasts instead.
        share(button, 2, false);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intro() {
        openTab();
        Activity intro = Robolectric.buildActivity(ThingsIntroActivity.class, introIntent).setup().get();
        // Three taps on the intro picture finish the activity.
        tap(intro, R.id.img_intross);
        tap(intro, R.id.img_intross);
        tap(intro, R.id.img_intross);
        assertTrue(intro.isFinishing());
        intro = Robolectric.buildActivity(ThingsIntroActivity.class, introIntent).setup().get();
        // The skip button finishes a fresh intro at once.
        tap(intro, R.id.tv_pass_intro);
        assertTrue(intro.isFinishing());
        tap(activity, R.id.tv_index_tab_home);
        tap(activity, R.id.tv_index_tab_things);
        // Coming back to the tab after the intro does not start it again.
        assertTrue(next() == null);
    }
}
