package com.draratra.shoppingguide.page.index.nine;

import static com.draratra.shoppingguide.page.index.home.IndexHomeNewFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.adapter.GoodsCardAdapter;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;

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
        ApiServerStub.start();
    }

    private static GoodsCardAdapter goods(View root) {
        RecyclerView list = root.findViewById(R.id.swipe_target);
        Wait.until(() -> list.getAdapter() != null);
        return (GoodsCardAdapter) list.getAdapter();
    }

    private static NineGatherGoodsListActivity gather(String tag) {
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NineGatherGoodsListActivity.class).putExtra("intent_title", "9.9").putExtra("intent_tag", tag)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void nineTabShowsNavigationAndCategoryPagesFollowsPushesAndRetries() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        Wait.until(() -> activity.findViewById(R.id.recycler_nine_new_top_navigation) != null);
        RecyclerView navigation = activity.findViewById(R.id.recycler_nine_new_top_navigation);
        Wait.until(() -> navigation.getChildCount() == 2);
        navigation.getChildAt(0).performClick();
        assertEquals("n1", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_tag"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        Wait.until(() -> goods(pager.getChildAt(0)).getData().size() == 4);
        assertEquals("纯棉短袖T恤 男女同款", goods(pager.getChildAt(0)).getData().get(0).getTitle());

        Object before = navigation.getAdapter();
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        Wait.until(() -> navigation.getAdapter() != before && !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());

        controller.newIntent(push(6, "nine?cid=2"));
        Wait.until(() -> pager.getAdapter().getCount() == 1);
        View root = activity.getSupportFragmentManager().findFragmentByTag("index_nine").getView();
        controller.newIntent(push(6, "nine?cid=9"));
        Wait.until(() -> shown(state(root, "暂无数据")));
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        controller.newIntent(push(6, "nine"));
        Wait.until(() -> shown(state(root, ERROR)));
        System.setProperty("api.base.url", ApiServerStub.start());
        state(root, ERROR).performClick();
        Wait.until(() -> pager.getAdapter().getCount() == 5 && shown(IndexNineNewFragment.swipeToLoadLayout));
    }

    @Test
    public void gatherPageListsPagesOnFloatsRefreshesClosesAndShowsEmptyAndError() throws Exception {
        NineGatherGoodsListActivity activity = gather("n0");
        View root = activity.getWindow().getDecorView();
        assertEquals("9.9", text(root, R.id.tv_goods_list_title));
        GoodsCardAdapter goods = goods(root);
        Wait.until(() -> goods.getData().size() == 4);
        activity.getRecyclerGoodsList().scrollBy(0, 3000);
        Wait.until(() -> goods.getData().size() == 6);
        activity.getRecyclerGoodsList().scrollBy(0, 3000);
        assertTrue(shown(activity.getLinearFloatBtnNum()));
        assertEquals("6/6", text(root, R.id.tv_float_btn_num_current) + "/" + text(root, R.id.tv_float_btn_num_total));
        activity.getRecyclerGoodsList().scrollBy(0, -20);
        assertTrue(shown(activity.getLinearFloatBtnToTop()));
        activity.getLinearFloatBtnToTop().performClick();
        assertFalse(shown(activity.getLinearFloatBtnToTop()));

        activity.getSwipeToLoadLayout().setRefreshing(true);
        Wait.until(() -> goods.getData().size() == 4 && !activity.getSwipeToLoadLayout().isRefreshing());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());

        View empty = gather("n4").getWindow().getDecorView();
        Wait.until(() -> shown(state(empty, "暂无数据")));
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        View failed = gather("n2").getWindow().getDecorView();
        Wait.until(() -> shown(state(failed, ERROR)));
        System.setProperty("api.base.url", ApiServerStub.start());
        state(failed, ERROR).performClick();
        Wait.until(() -> goods(failed).getData().size() == 2 && !shown(state(failed, ERROR)));
    }
}
