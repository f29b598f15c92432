package com.draratra.shoppingguide.widget.dialog.global.helper;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.manager.DialogManager;
import com.draratra.shoppingguide.network.ApiClient;
import com.draratra.shoppingguide.util.intent.GlobalIntentUtil;
import com.draratra.shoppingguide.widget.dialog.global.bean.HomeAdBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchProData;
import com.dtk.lib_net.http.HttpApi;
import com.dtk.lib_net.util.RequestParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The dialogs of DialogManager's queue. Each offers its jump; when it closes it leaves the queue,
 * frees the dialog slot and lets the next queued dialog show.
 */
public class GlobalDialogHelper {

    /**
     * The dialog of a searched goods, from the search's data.
     */
    public static void showSearchProDialog(FragmentActivity activity, SearchProData searchProData) {
        show(activity, searchProData.getJump(), null, DialogManager.STYLE_SEARCH_PRO);
    }

    /**
     * The dialog of a search that leads to a page.
     */
    public static void showSearchJumpDialog(FragmentActivity activity, JumpBean jump) {
        show(activity, jump, null, DialogManager.STYLE_SEARCH_JUMP);
    }

    /**
     * The home ad from the server: its picture, opening its jump; a failed request frees the slot.
     */
    public static void showHomeAdDialog(final FragmentActivity activity) {
        // A failed request frees the slot the same way a closed dialog does, so the queue moves
        // on.
        ApiClient.create(HttpApi.DEFAULT_BASE_URL)
                .getHomeAd(RequestParamUtil.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    HomeAdBean ad = result.getData();
                    ImageView image = new ImageView(activity);
                    Glide.with(activity).load(ad.getImage()).into(image);
                    // The picture starts loading before the dialog shows; Glide fills the view in
                    // when it is ready.
                    show(activity, ad.getJump(), image, DialogManager.STYLE_HOME_AD);
                }, error -> free(DialogManager.STYLE_HOME_AD));
    }

    private static void show(final FragmentActivity activity, final JumpBean jump, View content, final int style) {
        // The home ad shows no title and tags its jump "HomeAd"; the other styles share the search
        // wording and tag.
        final boolean homeAd = style == DialogManager.STYLE_HOME_AD;
        // Both buttons, and any other way of closing, end in a dismiss, so the dismiss listener
        // frees the queue once per dialog.
        new AlertDialog.Builder(activity)
                .setTitle(homeAd ? "" : "为你找到")
                .setMessage(jump == null ? "" : jump.getJump_title())
                .setView(content)
                .setPositiveButton("去看看", (dialog, which) ->
                        GlobalIntentUtil.startJumpActivity(activity, jump, homeAd ? "HomeAd" : "SearchDialog"))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> free(style))
                .show();
    }

    private static void free(int style) {
        DialogManager manager = DialogManager.getInstance();
        // Any style other than the two search ones is treated as the home ad.
        if (style == DialogManager.STYLE_SEARCH_PRO) {
            manager.removeSearchProDisplayer();
        } else if (style == DialogManager.STYLE_SEARCH_JUMP) {
            manager.removeSearchJumpDisplayer();
        } else {
            manager.removeHomeAdDisplayer();
        }
        // The slot is freed before the next dialog is asked for, so displayNextDialog finds none
        // displaying.
        manager.setDialogDisplaying(false);
        manager.displayNextDialog();
    }
}
