/*
 * Tests the goods comments page, built from an intent that carries a goods id. It drives both tabs
 * through the server stub, and drives the failure path by pointing the base address at a port that
 * does not answer. Each test builds a fresh activity, looks up views inside the comments
 * container, and waits on the main looper for rows to appear.
 */
package com.draratra.shoppingguide.page.comments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServerStub.start(); // also restores api.base.url
    }

    private static ViewGroup open(String goodsId) {
        // newIntent carries the goods id. The container is returned rather than the activity, so
        // tab views outside it are reached through getRootView.
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, GoodsDetailsCommentsActivity.newIntent(
                RuntimeEnvironment.getApplication(), goodsId)).setup().get().findViewById(R.id.layout_comments_container);
    }

    private static View error(ViewGroup page) {
        ViewGroup status = page.findViewById(R.id.load_status_view);
        // The last child of the load status view, or null when there is no status view or that
        // child is hidden.
        View view = status == null ? null : status.getChildAt(status.getChildCount() - 1);
        return view != null && view.isShown() ? view : null;
    }

    @Test
    public void comments() {
        ViewGroup page = open("g1");
        Wait.until(() -> page.findViewById(R.id.tv_comment_nick) != null);
        View keywords = page.findViewById(R.id.rv_comments);
        page.findViewById(R.id.btn_arrow).performClick();
        // After the arrow is tapped, the keyword list must be visible.
        assertEquals(View.VISIBLE, keywords.getVisibility());
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Refreshing turns itself off once the reload reply has been handled.
        Wait.until(() -> !swipe.isRefreshing());
    }

    @Test
    public void questions() {
        ViewGroup page = open("g1");
        page.getRootView().findViewById(R.id.tv_tab_questions).performClick();
        Wait.until(() -> page.findViewById(R.id.layout_goods_qe_item) != null);
        page.findViewById(R.id.layout_goods_qe_item).performClick();
        // Tapping a question leaves the list, so the swipe target disappears from the container.
        Wait.until(() -> page.findViewById(R.id.swipe_target) == null);
    }

    @Test
    public void failedCommentsShowErrorAndRetryLoads() throws Exception {
        // This is set before the page is built, so the first request goes to port 1 on loopback
        // and fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ViewGroup failed = open("g1");
        Wait.until(() -> error(failed) != null);
        ApiServerStub.start();
        // With the server address restored, tapping the error view loads the comments.
        error(failed).performClick();
        Wait.until(() -> failed.findViewById(R.id.tv_comment_nick) != null);
    }
}
