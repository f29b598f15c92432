package com.draratra.shoppingguide.page.index.shogakuin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexShogakuinFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    @Test
    public void schoolPresentersLoadListAndTextFromTheServer() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_shogakuin).performClick();
        Wait.until(() -> activity.findViewById(R.id.vp_shogakuin_intro) != null);
        ViewPager intro = activity.findViewById(R.id.vp_shogakuin_intro);
        Wait.until(() -> intro.getChildCount() > 0);

        intro.findViewById(R.id.iv_pager_guide_pic).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_shogakuin_list);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        TextView text = activity.findViewById(R.id.tv_shogakuin_text);
        Wait.until(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("口令是一段"));
    }
}
