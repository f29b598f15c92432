/*
 * Drives SnapUpActivity in Robolectric against ApiServerStub. open starts the stub server, builds
 * the activity from the intent that SnapUpActivity.newIntent makes for a category and goods id,
 * and hands back the page container for the checks. One test follows the list to a goods detail
 * launch; the other waits for the load error view and taps it to retry.
 */
package com.draratra.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    /**
     * ApiServerStub.start runs before setup so the server is up when the activity's create, start
     * and resume run inside setup.
     */
    private static ViewGroup open(int categoryId, String goodsId) throws Exception {
        ApiServerStub.start();
        return Robolectric.buildActivity(SnapUpActivity.class, SnapUpActivity.newIntent(RuntimeEnvironment.getApplication(),
                categoryId, goodsId)).setup().get().findViewById(R.id.layout_snap_up_container);
    }

    /**
     * Gives the load status view's last child only while it is shown. It gives null when the
     * status view is gone, when it has no children (getChildAt(-1) is null) or when that child is
     * hidden, so Wait.until can poll it.
     */
    private static View error(ViewGroup page) {
        ViewGroup status = page.findViewById(R.id.load_status_view);
        View view = status == null ? null : status.getChildAt(status.getChildCount() - 1);
        return view != null && view.isShown() ? view : null;
    }

    @Test
    public void rankList() throws Exception {
        ViewGroup page = open(1, "g7");
        Wait.until(() -> page.findViewById(R.id.linear_snap_up_item_base) != null);
        // Runs the main-looper tasks posted up to 200 ms ahead, so the list's pending work is done
        // before row positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LinearLayoutManager rows = (LinearLayoutManager) ((RecyclerView) page.findViewById(R.id.swipe_target)).getLayoutManager();
        // Passes only if the list was scrolled off its top row after the page opened with goods id
        // g7.
        assertNotEquals(0, rows.findFirstVisibleItemPosition());
        // findViewByPosition gives null for a row that is not laid out, so row 5 must be on
        // screen. The next assertion expects its tap to start an activity whose intent_goods extra
        // has id g7.
        rows.findViewByPosition(5).findViewById(R.id.linear_snap_up_item_base).performClick();
        assertEquals("g7", ((IntentGoodsDetailBean) shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("intent_goods")).getId());
    }

    @Test
    public void failedListShowsErrorAndRetryLoads() throws Exception {
        // Category 99 with no goods id is expected to end in the load error view. After that view
        // is tapped, the retry must take the status view out of the page.
        ViewGroup failed = open(99, null);
        Wait.until(() -> error(failed) != null);
        error(failed).performClick();
        assertNull(failed.findViewById(R.id.load_status_view));
    }
}
