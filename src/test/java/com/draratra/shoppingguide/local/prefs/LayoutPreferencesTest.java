/*
 * Checks that LayoutPreferences stores both layout values, and that clearAll puts them back to the
 * values the test expects afterwards, 50002 for the layout manager model and 0 for the pick title,
 * rather than keeping the values set just before.
 */
package com.draratra.shoppingguide.local.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutPreferencesTest {

    @Test
    public void keepsAndClearsBothValues() {
        LayoutPreferences.setLayoutManagerModel(50001);
        LayoutPreferences.setLayoutHomePickTitle(2);
        assertEquals(50001, LayoutPreferences.getLayoutManagerModel());
        assertEquals(2, LayoutPreferences.getLayoutHomePickTitle());
        LayoutPreferences.clearAll();
        assertEquals(50002, LayoutPreferences.getLayoutManagerModel());
        assertEquals(0, LayoutPreferences.getLayoutHomePickTitle());
    }
}
