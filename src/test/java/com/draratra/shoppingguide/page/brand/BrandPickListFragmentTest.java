/*
 * Tests BrandPickListFragment inside a bare FragmentActivity against the server stub. The page id
 * passed to newInstance decides the outcome the tests expect: 1 lists brands, 99 fails and 2 is
 * empty. Each opened page keeps its host controller so it can be destroyed afterwards. The
 * children of the load status view are read from the end to find which state is showing.
 */
package com.draratra.shoppingguide.page.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class BrandPickListFragmentTest {

    /**
     * Holds every activity opened during a test, so that closeHosts can destroy all of them and
     * not just the last one.
     */
    private final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();
    private ViewGroup page;

    @Before
    public void startServer() throws Exception {
        ApiServerStub.start();
    }

    @After
    public void closeHosts() {
        hosts.forEach(ActivityController::destroy); // so no page of this test stays on the EventBus
    }

    private BrandPickListFragment open(int pageId) {
        BrandPickListFragment fragment = BrandPickListFragment.newInstance(pageId, "品牌", null, null, 0, null, "首页");
        hosts.add(Robolectric.buildActivity(FragmentActivity.class).setup());
        FragmentActivity activity = hosts.get(hosts.size() - 1).get();
        // The content frame is kept as page so that lookups find the fragment's views once it
        // attaches; a later open replaces it.
        page = activity.findViewById(android.R.id.content);
        // commitAllowingStateLoss is asynchronous, so callers wait for views instead of reading
        // them right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "page").commitAllowingStateLoss();
        return fragment;
    }

    private BrandPickListFragment rows() {
        BrandPickListFragment fragment = open(1);
        Wait.until(() -> page.findViewById(R.id.tv_brand_name) != null);
        return fragment;
    }

    private View shown(int fromEnd) {
        ViewGroup status = page.findViewById(R.id.load_status_view);
        // fromEnd counts back from the last child, so 1 is the last child and 2 is the one before
        // it. A missing status view or a hidden child gives null.
        View view = status == null ? null : status.getChildAt(status.getChildCount() - fromEnd);
        return view != null && view.isShown() ? view : null;
    }

    @Test
    public void brandRows() {
        rows();
    }

    @Test
    public void countdownReloadsAndDetachStops() throws Exception {
        BrandPickListFragment fragment = rows();
        StringBuilder errors = new StringBuilder();
        // Errors that RxJava can no longer deliver are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(errors::append);
        EventBus.getDefault().post(new CountdownTimerFinishEvent());
        // Right after the countdown event, the page holds no load status view.
        assertNull(page.findViewById(R.id.load_status_view));
        FragmentManager fragments = fragment.getFragmentManager();
        fragments.beginTransaction().remove(fragment).commitAllowingStateLoss();
        // Running the removal at once detaches the fragment while its reload request is still out.
        fragments.executePendingTransactions();
        Thread.sleep(500); // the answer comes after detach
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is reset before the assertion, so a failure does not leave it installed for
        // later tests.
        RxJavaPlugins.reset();
        // An empty log means the reply that arrived after detach raised no undeliverable error.
        assertEquals("", errors.toString());
    }

    @Test
    public void failedRowsRetryAndNoRowsShowEmpty() {
        open(99);
        Wait.until(() -> shown(1) != null);
        // The test treats this last child as the retry view, and clicking it removes the status
        // view at once.
        shown(1).performClick();
        assertNull(page.findViewById(R.id.load_status_view));
        open(2);
        // For page 2 the second child from the end shows, which the test takes as the empty state.
        Wait.until(() -> shown(2) != null);
    }
}
