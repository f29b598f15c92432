/*
 * Tests the shogakuin tab's entry list and its text view against the stub server. Before each
 * test, the setup opens the tab, waits for the intro pager to have a page, taps its picture, and
 * then keeps the list and the text view in fields. One test pages the list to its end (4 entries,
 * then 5, then an end footer) and shows an entry's text. The other breaks the server, checks that
 * the error view replaces the old text, retries the list, and feeds a text-less answer through a
 * second presenter attached to the same fragment.
 */
package com.draratra.shoppingguide.page.index.shogakuin;

import static com.draratra.shoppingguide.page.index.home.IndexHomeNewFragmentTest.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.shogakuin.adapter.ShogakuinAdapter;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.StringPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexShogakuinFragmentTest {

    private IndexActivity activity;
    private RecyclerView list;
    private TextView text;

    @Before
    public void openTheList() throws Exception {
        ApiServerStub.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_shogakuin).performClick();
        Wait.until(() -> activity.findViewById(R.id.vp_shogakuin_intro) != null);
        ViewPager intro = activity.findViewById(R.id.vp_shogakuin_intro);
        Wait.until(() -> intro.getChildCount() > 0);
        // The list and the text view are looked up only after this tap.
        intro.findViewById(R.id.iv_pager_guide_pic).performClick();
        list = activity.findViewById(R.id.recycler_shogakuin_list);
        text = activity.findViewById(R.id.tv_shogakuin_text);
    }

    private ShogakuinAdapter entries() {
        return (ShogakuinAdapter) list.getAdapter();
    }

    /**
     * The position is a child index among the laid-out rows, not an adapter position. The wait
     * needs the text to be both non-empty and visible.
     */
    private void showText(int position) {
        list.getChildAt(position).performClick();
        Wait.until(() -> text.getText().length() > 0 && text.getVisibility() == View.VISIBLE);
    }

    @Test
    public void listPagesOnToItsEndAndAnEntryShowsItsText() {
        Wait.until(() -> entries() != null && entries().getData().size() == 4);
        list.scrollBy(0, 3000);
        Wait.until(() -> entries().getData().size() == 5);
        list.scrollBy(0, 3000);
        // After the fifth entry, layout position 5 is the footer row that shows the end-of-list
        // text.
        Wait.until(() -> list.findViewHolderForLayoutPosition(5) != null
                && "没有更多了".contentEquals(((TextView) list.findViewHolderForLayoutPosition(5).itemView).getText()));
        showText(1);
        assertTrue(text.getText().toString().startsWith("口令是一段"));
    }

    @Test
    public void failedTextShowsTheErrorInsteadOfTheOldTextAndRetryLoadsTheList() throws Exception {
        Wait.until(() -> entries() != null && !entries().getData().isEmpty());
        showText(0);
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // The second entry's text request fails against the unreachable port.
        list.getChildAt(1).performClick();
        Wait.until(() -> shown(state(activity.findViewById(R.id.linear_shogakuin_list_base), ERROR)));
        // The failed load hides the text shown for the first entry.
        assertFalse(shown(text));

        System.setProperty("api.base.url", ApiServerStub.start());
        state(activity.findViewById(R.id.linear_shogakuin_list_base), ERROR).performClick();
        // Retry reloads the first page of four entries and shows the list again.
        Wait.until(() -> shown(list) && entries().getData().size() == 4);
        showText(0);

        // A separate presenter attached to the tab's fragment loads an answer with no text; both
        // the text view and the list must end up hidden.
        StringPresenterImpl withoutText = new StringPresenterImpl();
        withoutText.attachView((IndexShogakuinFragment) activity.getSupportFragmentManager().findFragmentByTag("index_shogakuin"));
        withoutText.loadText(activity, 2, "203");
        Wait.until(() -> !shown(text) && !shown(list));
    }
}
