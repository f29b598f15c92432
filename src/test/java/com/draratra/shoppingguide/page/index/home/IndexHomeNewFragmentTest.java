/*
 * Tests the home page inside IndexActivity against the server stub. It covers the category tabs
 * and pager, the pick list and its paging, push intents, the web column, the search bar, the sign
 * and message entries, and the floating ad. Static state on the fragment and the presenter, along
 * with the user session, is reset around each test. The helpers wait on the main looper until the
 * pager adapter, the pages and the goods lists exist before a test acts on them. Several helpers
 * are public so other tests can reuse them.
 */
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
import com.draratra.shoppingguide.page.personal.login.LoginActivityTest;
import com.draratra.shoppingguide.page.point.SignInActivity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    /**
     * The text of the load status view's error state, which the tests look up and tap to retry.
     */
    public static final String ERROR = "加载失败，点击重试";

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    /**
     * Running this both before and after each test keeps the static push address, the category pop
     * flag and any logged-in session from carrying into another test.
     */
    @Before
    @After
    public void reset() {
        HomePickPresenterImpl.pickUrl = "";
        IndexHomeNewFragment.isCategoryPopOpen = false;
        UserManager.getInstance().clearUserSession(RuntimeEnvironment.getApplication());
    }

    public static boolean shown(View view) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown, and ancestors are not
        // checked.
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the first TextView child of the load status view whose text equals the given text.
     * The text is expected to be among the children, shown or hidden, whenever this is called.
     */
    public static TextView state(View root, String text) {
        ViewGroup status = root.findViewById(R.id.load_status_view);
        for (int i = 0; ; i++) {
            if (status.getChildAt(i) instanceof TextView && text.equals(((TextView) status.getChildAt(i)).getText())) {
                return (TextView) status.getChildAt(i);
            }
        }
    }

    /**
     * Builds an intent marked as coming from a push, carrying an IntentDataBean whose url is the
     * given path on the fixed host. For example, push(6, "goods?pageId=2") carries type 6 and a
     * url ending in goods?pageId=2.
     */
    public static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl("http://api.shopping.example/" + url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    /**
     * Clicks the view and returns the simple class name of the activity it started. The greedy
     * pattern removes everything up to the last dot, so com.x.LoginActivity gives LoginActivity.
     */
    private static String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    public static ActivityController<IndexActivity> start() {
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    /**
     * The adapter appears only after the categories arrive, so the pager is returned only once it
     * has one.
     */
    private static ViewPager pager(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        Wait.until(() -> pager.getAdapter() != null);
        return pager;
    }

    private static FragmentPagerAdapter pages(Activity activity) {
        return (FragmentPagerAdapter) pager(activity).getAdapter();
    }

    private static GoodsCardAdapter goods(HomePickNewFragment pick) {
        return (GoodsCardAdapter) pick.getNewsRecyclerView().getAdapter();
    }

    /** The pick page once it lists its first 4 goods. */
    private static HomePickNewFragment pick(Activity activity) {
        // Item 0 is the pick page. The wait covers its view, its adapter and a first page of
        // exactly 4 goods.
        HomePickNewFragment pick = (HomePickNewFragment) pages(activity).getItem(0);
        Wait.until(() -> pick.getView() != null && goods(pick) != null && goods(pick).getData().size() == 4);
        return pick;
    }

    private static HomeWebColumnFragment column(Activity activity) {
        // Position 4 is selected first, so the web column page is created and its view appears.
        pager(activity).setCurrentItem(4);
        HomeWebColumnFragment column = (HomeWebColumnFragment) pages(activity).getItem(4);
        Wait.until(() -> column.getView() != null);
        return column;
    }

    @Test
    public void categoriesFillTabsAndPagesAndTappingATabChangesPage() {
        IndexActivity activity = start().get();
        FragmentPagerAdapter pages = pages(activity);
        assertTrue(pages.getItem(0) instanceof HomePickNewFragment && pages.getItem(4) instanceof HomeWebColumnFragment);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        // The tab strip's first child holds one tab per category, five here, which matches pages 0
        // to 4.
        assertEquals(5, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager(activity).getCurrentItem());
        assertTrue(shown(activity.findViewById(R.id.v_home_all_bac_nor1)));
    }

    @Test
    public void categoryGridSelectsPageAndCloses() {
        IndexActivity activity = start().get();
        ViewPager pager = pager(activity);
        View open = activity.findViewById(R.id.linear_index_home_category_pick_open);
        open.performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        // The grid lists the same categories, and position 4 is the web column.
        assertEquals("好物专栏", grid.getAdapter().getItem(4));
        // Position 1 both selects pager page 1 and closes the pop, which clears the static flag.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);
        open.performClick();
        activity.findViewById(R.id.index_home_v_pop_close).performClick();
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);
        open.performClick();
        // While the pop is open, the back key is consumed (onKeyDown returns true) and it closes
        // the pop.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.isCategoryPopOpen);
    }

    @Test
    public void pickListPagesOnAndReloadsOnLoginPushAndRefresh() {
        ActivityController<IndexActivity> controller = start();
        HomePickNewFragment pick = pick(controller.get());
        GoodsCardAdapter goods = goods(pick);
        // Scrolling 3000 px down reaches the end of the list and loads the next page, adding 4
        // goods for a total of 8.
        pick.getNewsRecyclerView().scrollBy(0, 3000);
        Wait.until(() -> goods.getData().size() == 8);
        // Back at the top before the login event, whose reload starts the list again at 4 goods.
        pick.getNewsRecyclerView().scrollToPosition(0);
        EventBus.getDefault().post(new LoginPoster());
        Wait.until(() -> goods.getData().size() == 4);
        // A type 6 push with pageId=2 makes the pick page load that address, which lists 2 goods
        // with the swipe layout shown.
        controller.newIntent(push(6, "goods?pageId=2"));
        Wait.until(() -> goods.getData().size() == 2 && shown(pick.getSwipeLayout()));
        pick.getSwipeLayout().setRefreshing(true);
        // Starting a refresh clears the pushed address at once, so the reload returns to the
        // default list of 4.
        assertEquals("", HomePickPresenterImpl.pickUrl);
        Wait.until(() -> goods.getData().size() == 4 && !pick.getSwipeLayout().isRefreshing());
    }

    @Test
    public void pickShowsErrorForAFailedPushUrlAndRetryLoadsAgain() {
        ActivityController<IndexActivity> controller = start();
        HomePickNewFragment pick = pick(controller.get());
        // pageId=zz makes the pushed load fail, and the error state appears.
        controller.newIntent(push(6, "goods?pageId=zz"));
        Wait.until(() -> shown(state(pick.getView(), ERROR)));
        // The pushed address is cleared here so that the retry loads the default 4 goods.
        HomePickPresenterImpl.pickUrl = "";
        state(pick.getView(), ERROR).performClick();
        Wait.until(() -> !shown(state(pick.getView(), ERROR)) && goods(pick).getData().size() == 4);
    }

    @Test
    public void backToTopScrollsTheListOfThePageShowing() {
        IndexActivity activity = start().get();
        HomePickNewFragment first = pick(activity);
        // The first scroll loads page two. The second scroll, made once 8 goods are listed, goes
        // far enough for the floating button to show.
        first.getNewsRecyclerView().scrollBy(0, 3000);
        Wait.until(() -> goods(first).getData().size() == 8);
        first.getNewsRecyclerView().scrollBy(0, 3000);
        assertTrue(shown(IndexHomeNewFragment.getFloatBtnLayout()));
        // Page 1 is shown and loaded so that two lists exist; returning to page 0 then checks that
        // back-to-top acts on the page that is showing.
        pager(activity).setCurrentItem(1);
        HomePickNewFragment second = (HomePickNewFragment) pages(activity).getItem(1);
        Wait.until(() -> second.getView() != null && goods(second) != null && !goods(second).getData().isEmpty());
        pager(activity).setCurrentItem(0);
        IndexHomeNewFragment.getFloatBtnToTopLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Afterwards the first list cannot scroll up any further, and the floating button is
        // hidden.
        assertFalse(first.getNewsRecyclerView().canScrollVertically(-1) || shown(IndexHomeNewFragment.getFloatBtnLayout()));
    }

    @Test
    public void webColumnLoadsItsColumnAddress() {
        ShadowWebView web = shadowOf(column(start().get()).getWebView());
        // The column's address is served by the stub and must end in /files/page.html.
        Wait.until(() -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().endsWith("/files/page.html"));
    }

    @Test
    public void webColumnShowsErrorForAFailedRefreshAndRetryReloads() throws Exception {
        HomeWebColumnFragment column = column(start().get());
        ShadowWebView web = shadowOf(column.getWebView());
        // The first load must finish before the base address is broken, so that only the refresh
        // fails.
        Wait.until(() -> web.getLastLoadedUrl() != null);
        // Nothing listens on port 1 of loopback, so the refresh request fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        column.getSwipeToLoadLayout().setRefreshing(true);
        Wait.until(() -> shown(state(column.getView(), ERROR)));
        // start() returns the stub's base address, which is written back so the retry reaches the
        // stub.
        System.setProperty("api.base.url", ApiServerStub.start());
        state(column.getView(), ERROR).performClick();
        // The retry reloads the WebView exactly once instead of loading a new address.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void searchBarStepsThroughTheWordsAndOpensSearch() {
        IndexActivity activity = start().get();
        TextView word = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The bar starts on the first suggested word from the stub.
        Wait.until(() -> "保温杯".contentEquals(word.getText()));
        // Advancing the looper clock by 3 s fires the timed switch to the next word without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("蓝牙耳机", word.getText().toString());
        assertEquals("WebViewNativeActivity", opens(activity, R.id.linear_index_home_search_base));
    }

    @Test
    public void signAndMessageEntriesOpenLoginWhenLoggedOut() {
        IndexActivity activity = start().get();
        // While logged out, both the sign banner and the unread-message dot are hidden.
        assertFalse(shown(activity.findViewById(R.id.linear_index_home_sign_base)) || shown(activity.findViewById(R.id.v_index_home_msg_point)));
        assertEquals("LoginActivity", opens(activity, R.id.relative_index_home_sign_base));
        assertEquals("LoginActivity", opens(activity, R.id.linear_index_home_msg_base));
    }

    @Test
    public void signAndMessageEntriesFollowTheUserStateWhenLoggedIn() {
        // Logs in through the login page with this phone number and waits until that page
        // finishes, which leaves a session for the index page.
        Wait.until(LoginActivityTest.submit("13800000005")::isFinishing);
        ActivityController<IndexActivity> controller = start();
        IndexActivity activity = controller.get();
        View sign = activity.findViewById(R.id.linear_index_home_sign_base);
        Wait.until(() -> shown(activity.findViewById(R.id.v_index_home_msg_point)));
        assertFalse(shown(sign));
        assertEquals("MessageActivity", opens(activity, R.id.linear_index_home_msg_base));
        assertEquals("SignInActivity", opens(activity, R.id.relative_index_home_sign_base));
        // Builds the sign-in page and waits until its state text is filled, meaning its request to
        // the stub has returned.
        TextView signed = Robolectric.buildActivity(SignInActivity.class).setup().get().findViewById(R.id.tv_sign_in_state);
        Wait.until(() -> signed.length() > 0);
        // After a pause and resume, the sign banner, hidden until now, must show.
        controller.pause().resume();
        Wait.until(() -> shown(sign));
    }

    @Test
    public void floatAdShowsRoutesItsJumpAndCloses() {
        IndexActivity activity = start().get();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The floating ad shows on the pick page, hides on the web column, and returns when page 0
        // is shown again.
        Wait.until(() -> shown(ad));
        column(activity);
        assertFalse(shown(ad));
        pager(activity).setCurrentItem(0);
        assertTrue(shown(ad));
        assertEquals("WebViewNativeActivity", opens(activity, R.id.image_float_index_ad));
        // Once closed, the ad stays hidden even after switching to the web column and back.
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(shown(ad));
        column(activity);
        pager(activity).setCurrentItem(0);
        assertFalse(shown(ad));
    }

    @Test
    public void pushOfType13GoesToTheFirstPageAndHandsItTheIntent() {
        ActivityController<IndexActivity> controller = start();
        HomePickNewFragment pick = pick(controller.get());
        ViewPager pager = pager(controller.get());
        pager.setCurrentItem(2);
        // A type 13 push moves the pager to page 0 at once, before any reply arrives, and the pick
        // page then loads pageId=3, which lists 3 goods.
        controller.newIntent(push(13, "goods?pageId=3"));
        assertEquals(0, pager.getCurrentItem());
        Wait.until(() -> goods(pick).getData().size() == 3);
    }
}
