/*
 * Robolectric tests that drive the 9.9 tab of the index activity and the gather goods-list
 * activity against the stub API server, which is started once for the class. Helpers open the tab
 * and wait for its two navigation entries, get the goods adapter of a page, and build the gather
 * activity with a title and a tag extra. The tests cover the navigation click, the five category
 * pages, paging by scrolling (4 goods, then 6), the float buttons, refresh, push URLs, and the
 * empty and error states with retry. `start`, `push`, `shown`, `state` and `ERROR` come from the
 * home fragment test through its static import. Tests that point api.base.url at an unreachable
 * port set it back to the value returned by ApiServerStub.start() before they retry.
 */
package com.draratra.shoppingguide.page.index.nine;

import static com.draratra.shoppingguide.page.index.home.IndexHomeNewFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once per class; tests that break the base URL call it again and use its result as
        // the URL.
        ApiServerStub.start();
    }

    /**
     * Waits until the list has an adapter, because the page may not have attached one yet. The
     * cast assumes the adapter is a GoodsCardAdapter.
     */
    private static GoodsCardAdapter goods(View root) {
        RecyclerView list = root.findViewById(R.id.swipe_target);
        Wait.until(() -> list.getAdapter() != null);
        return (GoodsCardAdapter) list.getAdapter();
    }

    /**
     * Builds the activity and runs it through setup with the title "9.9" and the given tag. In
     * these tests, n0 yields a paged list, n4 an empty state, and n2 two goods once the server is
     * reachable.
     */
    private static NineGatherGoodsListActivity gather(String tag) {
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NineGatherGoodsListActivity.class).putExtra("intent_title", "9.9").putExtra("intent_tag", tag)).setup().get();
    }

    /** Opens the 9.9 tab of {@code activity}, waits for its 2 navigation entries, answers its pager. */
    private static ViewPager nine(IndexActivity activity) {
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        Wait.until(() -> activity.findViewById(R.id.recycler_nine_new_top_navigation) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_nine_new_top_navigation)).getChildCount() == 2);
        return activity.findViewById(R.id.viewpager);
    }

    /**
     * Looks the fragment up by the tag "index_nine"; the result is null until the tab has been
     * opened.
     */
    private static IndexNineNewFragment tab(IndexActivity activity) {
        return (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("index_nine");
    }

    /**
     * Assumes the id names a TextView in root; a missing view throws a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void nineTabShowsNavigationAndCategoryPagesAndRefreshes() {
        IndexActivity activity = start().get();
        ViewPager pager = nine(activity);
        RecyclerView navigation = activity.findViewById(R.id.recycler_nine_new_top_navigation);
        // The first navigation entry starts an activity whose intent carries the tag n1.
        navigation.getChildAt(0).performClick();
        assertEquals("n1", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_tag"));
        assertEquals(5, pager.getAdapter().getCount());
        // The first request of a page answers four goods; more come only by scrolling.
        Wait.until(() -> goods(pager.getChildAt(0)).getData().size() == 4);
        assertEquals("纯棉短袖T恤 男女同款", goods(pager.getChildAt(0)).getData().get(0).getTitle());
        // The adapter object is kept so that a finished refresh can be detected by identity:
        // refresh sets a new navigation adapter and then stops the indicator.
        Object before = navigation.getAdapter();
        tab(activity).swipeToLoadLayout.setRefreshing(true);
        Wait.until(() -> navigation.getAdapter() != before && !tab(activity).swipeToLoadLayout.isRefreshing());
    }

    @Test
    public void tabPageFloatsFollowItsListAndIgnoreTheHomePushUrl() {
        ActivityController<IndexActivity> controller = start();
        // Delivers a push for the home page (type 6 with a goods URL); the 9.9 tab must still load
        // its own pages.
        controller.newIntent(push(6, "goods?pageId=3"));
        try {
            ViewPager pager = nine(controller.get());
            View root = tab(controller.get()).getView();
            nine(start().get()); // a second start's 9.9 tab has float views of its own
            Wait.until(() -> pager.getChildAt(0) != null && goods(pager.getChildAt(0)).getData().size() == 4);
            assertEquals("纯棉短袖T恤 男女同款", goods(pager.getChildAt(0)).getData().get(0).getTitle());
            RecyclerView list = pager.getChildAt(0).findViewById(R.id.swipe_target);
            // A large scroll reaches the end of the list and loads the next page, taking the data
            // from 4 to 6.
            list.scrollBy(0, 3000);
            Wait.until(() -> goods(pager.getChildAt(0)).getData().size() == 6);
            // A second scroll leaves the top, which makes the float buttons and the position
            // counter appear.
            list.scrollBy(0, 3000);
            assertTrue(shown(root.findViewById(R.id.relative_float_btn)) && shown(root.findViewById(R.id.linear_float_btn_num)));
            assertEquals("6", text(root, R.id.tv_float_btn_num_total));
            root.findViewById(R.id.linear_float_btn_to_top).performClick();
            // Drains the main looper so the scroll to the top started by the click has run before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(list.canScrollVertically(-1) || shown(root.findViewById(R.id.relative_float_btn)));
        } finally {
            // pickUrl is static, so it is cleared here; otherwise a value left by this push could
            // reach later tests.
            HomePickPresenterImpl.pickUrl = "";
        }
    }

    @Test
    public void pushUrlLoadsTheTabFromThatUrl() {
        ActivityController<IndexActivity> controller = start();
        ViewPager pager = nine(controller.get());
        // A push whose URL is nine with cid=2 reloads the tab with a single category page.
        controller.newIntent(push(6, "nine?cid=2"));
        Wait.until(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void statusViewShowsEmptyAndErrorAndRetryLoadsAgain() throws Exception {
        ActivityController<IndexActivity> controller = start();
        ViewPager pager = nine(controller.get());
        View root = tab(controller.get()).getView();
        // With cid=9 the server answers no categories, so the tab shows the empty-state text.
        controller.newIntent(push(6, "nine?cid=9"));
        Wait.until(() -> shown(state(root, "暂无数据")));
        // Points the API at a local port where nothing listens, so the next load fails and shows
        // the error view.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        controller.newIntent(push(6, "nine"));
        Wait.until(() -> shown(state(root, ERROR)));
        System.setProperty("api.base.url", ApiServerStub.start());
        // Tapping the error view retries; with the server back, the five pages return and the
        // swipe layout shows again.
        state(root, ERROR).performClick();
        Wait.until(() -> pager.getAdapter().getCount() == 5 && shown(tab(controller.get()).swipeToLoadLayout));
    }

    @Test
    public void gatherPageListsPagesOnFloatsRefreshesAndCloses() {
        NineGatherGoodsListActivity activity = gather("n0");
        View root = activity.getWindow().getDecorView();
        assertEquals("9.9", text(root, R.id.tv_goods_list_title));
        GoodsCardAdapter goods = goods(root);
        Wait.until(() -> goods.getData().size() == 4);
        activity.getRecyclerGoodsList().scrollBy(0, 3000);
        Wait.until(() -> goods.getData().size() == 6);
        activity.getRecyclerGoodsList().scrollBy(0, 3000);
        assertTrue(shown(activity.getLinearFloatBtnNum()));
        int first = ((LinearLayoutManager) activity.getRecyclerGoodsList().getLayoutManager()).findFirstVisibleItemPosition();
        // The current number is the 0-based first visible position plus one, over the loaded
        // total. For example, a first visible position of 3 must read "4/6".
        assertEquals((first + 1) + "/6", text(root, R.id.tv_float_btn_num_current) + "/" + text(root, R.id.tv_float_btn_num_total));
        // A small upward scroll brings up the to-top button.
        activity.getRecyclerGoodsList().scrollBy(0, -20);
        assertTrue(shown(activity.getLinearFloatBtnToTop()));
        activity.getLinearFloatBtnToTop().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(activity.getRelativeFloatBtn()));
        activity.getSwipeToLoadLayout().setRefreshing(true);
        // Refresh reloads only the first page, so the data drops back from 6 to 4.
        Wait.until(() -> goods.getData().size() == 4 && !activity.getSwipeToLoadLayout().isRefreshing());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gatherPageShowsEmptyAndErrorAndRetryLoadsAgain() throws Exception {
        // Tag n4 gets an empty answer and shows the empty-state text.
        View empty = gather("n4").getWindow().getDecorView();
        Wait.until(() -> shown(state(empty, "暂无数据")));
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        View failed = gather("n2").getWindow().getDecorView();
        Wait.until(() -> shown(state(failed, ERROR)));
        System.setProperty("api.base.url", ApiServerStub.start());
        state(failed, ERROR).performClick();
        // After the retry, tag n2 loads two goods and the error view hides.
        Wait.until(() -> goods(failed).getData().size() == 2 && !shown(state(failed, ERROR)));
    }
}
