/*
 * Checks ChoiceThingsCategoryPopwindow in a bare FragmentActivity. Given three categories with
 * index 1 selected, the grid must mark the second cell. A tap on the third cell must report its
 * position and name to the listener and close the popup.
 */
package com.draratra.shoppingguide.util.dialog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean.ChildBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceThingsCategoryPopwindowTest {

    @Test
    public void gridMarksSelectionReportsTapAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChoiceThingsCategoryPopwindow popup = new ChoiceThingsCategoryPopwindow(activity);
        // fastjson reads the unquoted keys. The trailing 1 is the index expected to show as
        // selected, which is checked on child 1 below.
        popup.setData(new ArrayList<>(JSON.parseArray("[{name:'A'},{name:'B'},{name:'C'}]", ChildBean.class)), 1);
        String[] picked = new String[1];
        // A one-slot array lets the lambda store the result, since a lambda may only read
        // effectively final locals. Position 2 and name C join to "2C".
        popup.setOnCategorySelectListener((position, name) -> picked[0] = position + name);
        popup.showAsDropDown(activity.findViewById(android.R.id.content));
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycleView);
        // getChildAt is only usable once the grid has laid out all three cells; before that it
        // would give null.
        Wait.until(() -> grid.getChildCount() == 3);
        assertEquals(true, grid.getChildAt(1).findViewById(R.id.name).isSelected());
        grid.getChildAt(2).performClick();
        assertEquals("2C", picked[0]);
        assertEquals(false, popup.isShowing());
    }
}
