package com.draratra.shoppingguide.page.index.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.draratra.shoppingguide.page.personal.login.LoginActivity;
import com.draratra.shoppingguide.page.point.SignInActivity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    public static final String ERROR = "加载失败，点击重试";

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static TextView state(View root, String text) {
        ViewGroup status = root.findViewById(R.id.load_status_view);
        for (int i = 0; ; i++) {
            if (status.getChildAt(i) instanceof TextView && text.equals(((TextView) status.getChildAt(i)).getText())) {
                return (TextView) status.getChildAt(i);
            }
        }
    }

    public static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl("http://api.shopping.example/" + url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    private static String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static ActivityController<IndexActivity> start() {
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    private static FragmentPagerAdapter pages(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        Wait.until(() -> pager.getAdapter() != null);
        return (FragmentPagerAdapter) pager.getAdapter();
    }

    @Test
    public void categoriesFillTabsPagesPopUpGridAndWebColumn() throws Exception {
        IndexActivity activity = start().get();
        FragmentPagerAdapter pages = pages(activity);
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        assertTrue(pages.getItem(0) instanceof HomePickNewFragment && pages.getItem(4) instanceof HomeWebColumnFragment);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(activity.findViewById(R.id.v_home_all_bac_nor1)));

        View open = activity.findViewById(R.id.linear_index_home_category_pick_open);
        open.performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("好物专栏", grid.getAdapter().getItem(4));
        grid.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);
        open.performClick();
        activity.findViewById(R.id.index_home_v_pop_close).performClick();
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);
        open.performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);

        pager.setCurrentItem(4);
        HomeWebColumnFragment column = (HomeWebColumnFragment) pages.getItem(4);
        Wait.until(() -> column.getView() != null);
        ShadowWebView web = shadowOf(column.getWebView());
        Wait.until(() -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().endsWith("/files/page.html"));
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        column.getSwipeToLoadLayout().setRefreshing(true);
        Wait.until(() -> shown(state(column.getView(), ERROR)));
        System.setProperty("api.base.url", ApiServerStub.start());
        state(column.getView(), ERROR).performClick();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void pickListPagesOnReloadsAndFollowsPushes() {
        HomePickPresenterImpl.pickUrl = "";
        ActivityController<IndexActivity> controller = start();
        HomePickNewFragment pick = (HomePickNewFragment) pages(controller.get()).getItem(0);
        Wait.until(() -> pick.getView() != null && pick.getNewsRecyclerView().getAdapter() != null);
        GoodsCardAdapter goods = (GoodsCardAdapter) pick.getNewsRecyclerView().getAdapter();
        Wait.until(() -> goods.getData().size() == 4);
        pick.getNewsRecyclerView().scrollBy(0, 3000);
        Wait.until(() -> goods.getData().size() == 8);
        pick.getNewsRecyclerView().scrollToPosition(0);
        EventBus.getDefault().post(new LoginPoster());
        Wait.until(() -> goods.getData().size() == 4);

        controller.newIntent(push(6, "goods?pageId=zz"));
        Wait.until(() -> shown(state(pick.getView(), ERROR)));
        HomePickPresenterImpl.pickUrl = "";
        state(pick.getView(), ERROR).performClick();
        Wait.until(() -> !shown(state(pick.getView(), ERROR)) && goods.getData().size() == 4);
        controller.newIntent(push(6, "goods?pageId=2"));
        Wait.until(() -> goods.getData().size() == 2 && shown(pick.getSwipeLayout()));
        pick.getSwipeLayout().setRefreshing(true);
        assertEquals("", HomePickPresenterImpl.pickUrl);
        Wait.until(() -> goods.getData().size() == 4 && !pick.getSwipeLayout().isRefreshing());

        ViewPager pager = controller.get().findViewById(R.id.index_home_view_pager);
        pager.setCurrentItem(2);
        controller.newIntent(push(13, "goods?pageId=3"));
        assertEquals(0, pager.getCurrentItem());
        Wait.until(() -> ((GoodsCardAdapter) pick.getNewsRecyclerView().getAdapter()).getData().size() == 3);
    }

    @Test
    public void searchWordsFloatAdAndTheSignAndMessageEntriesLoggedOutAndIn() {
        ActivityController<IndexActivity> controller = start();
        IndexActivity activity = controller.get();
        UserManager.getInstance().clearUserSession(activity);
        TextView word = activity.findViewById(R.id.tv_index_home_search_recommend);
        Wait.until(() -> "保温杯".contentEquals(word.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("蓝牙耳机", word.getText().toString());
        assertEquals("WebViewNativeActivity", opens(activity, R.id.linear_index_home_search_base));
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        Wait.until(() -> shown(ad));
        assertEquals("WebViewNativeActivity", opens(activity, R.id.image_float_index_ad));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(shown(ad));

        View sign = activity.findViewById(R.id.linear_index_home_sign_base);
        View dot = activity.findViewById(R.id.v_index_home_msg_point);
        assertFalse(shown(sign) || shown(dot));
        assertEquals("LoginActivity", opens(activity, R.id.relative_index_home_sign_base));
        assertEquals("LoginActivity", opens(activity, R.id.linear_index_home_msg_base));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800000005");
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(login::isFinishing);
        controller.pause().resume();
        Wait.until(() -> shown(dot));
        assertFalse(shown(sign));
        assertEquals("MessageActivity", opens(activity, R.id.linear_index_home_msg_base));
        assertEquals("SignInActivity", opens(activity, R.id.relative_index_home_sign_base));
        TextView signed = Robolectric.buildActivity(SignInActivity.class).setup().get().findViewById(R.id.tv_sign_in_state);
        Wait.until(() -> signed.length() > 0);
        controller.pause().resume();
        Wait.until(() -> shown(sign));
        UserManager.getInstance().clearUserSession(activity);
    }
}
