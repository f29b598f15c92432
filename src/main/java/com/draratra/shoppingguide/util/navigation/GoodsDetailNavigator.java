/*
 * Starts the goods detail page: the detail page's own factory builds the intent from the goods
 * bean, any extras are merged in, and the two-argument form passes no extras.
 */
package com.draratra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draratra.shoppingguide.model.IntentGoodsDetailBean;
import com.draratra.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the goods detail page.
 */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(Context context, IntentGoodsDetailBean goods) {
        toGoodsDetail(context, goods, null);
    }

    /**
     * @param extras more values for the detail page, or null
     */
    public static void toGoodsDetail(Context context, IntentGoodsDetailBean goods, Bundle extras) {
        Intent intent = GoodsDetailActivity.newIntent(context, goods);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Android refuses to start an activity from a non-activity context, such as the
        // application, unless it goes in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
