package com.draratra.shoppingguide.page.index.shogakuin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.ListPresenterImpl;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.StringPresenterImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void failedListAndTextWithoutDataReachShowError() {
        List<Throwable> errors = new ArrayList<>();
        IndexShogakuinFragment page = new IndexShogakuinFragment() {
            @Override
            public void showError(Throwable throwable) {
                errors.add(throwable);
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitAllowingStateLoss();
        Wait.until(() -> page.getView() != null);

        ListPresenterImpl list = new ListPresenterImpl();
        list.attachView(page);
        list.loadList(activity, 1, 0); // page 0 is refused
        Wait.until(() -> errors.size() == 1);
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_shogakuin_list)).getAdapter());

        StringPresenterImpl text = new StringPresenterImpl();
        text.attachView(page);
        text.loadText(activity, 2, "203"); // success without data
        Wait.until(() -> errors.size() == 2);
        assertEquals(0, ((TextView) activity.findViewById(R.id.tv_shogakuin_text)).getText().length());
    }
}
