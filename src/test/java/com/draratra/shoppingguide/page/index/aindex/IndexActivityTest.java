/*
 * Tests the main page's tab bar against the server stub, which is started once for the whole
 * class. It checks that all five tabs are visible and carry text, and that the home fragment shows
 * first. It then checks that tapping the mine tab shows that tab's fragment and leaves the first
 * home instance hidden.
 */
package com.draratra.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.draratra.shoppingguide.page.index.personal.IndexMineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    @Test
    public void startsWithFiveTabsAndHomeShown() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Idling lets fragment transactions posted during setup run before the tags are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        int[] tabs = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine, R.id.tv_index_tab_things,
                R.id.tv_index_tab_shogakuin, R.id.tv_index_tab_mine};
        for (int id : tabs) {
            TextView tab = activity.findViewById(id);
            assertEquals(View.VISIBLE, tab.getVisibility());
            assertTrue(tab.getText().length() > 0);
        }
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("index_home");
        assertTrue(home instanceof IndexHomeNewFragment);
        assertTrue(home.isAdded() && !home.isHidden());

        activity.findViewById(R.id.tv_index_tab_mine).performClick();
        // The tab click commits a transaction, and idling runs it so the mine fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("index_mine");
        assertTrue(mine instanceof IndexMineFragment);
        assertTrue(mine.isAdded() && !mine.isHidden());
        // The home instance found earlier is now hidden.
        assertTrue(home.isHidden());
    }
}
