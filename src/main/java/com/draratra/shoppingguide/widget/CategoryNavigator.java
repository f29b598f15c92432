package com.draratra.shoppingguide.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip of the post-things categories: clip titles over a rounded indicator.
 */
public class CategoryNavigator extends CommonNavigator {

    /**
     * Behaves as CommonNavigator; titles and indicator come from the adapter it is given.
     */
    public CategoryNavigator(Context context) {
        super(context);
    }
}
