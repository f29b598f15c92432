package com.draratra.shoppingguide.widget.dialog.global.helper;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.draratra.shoppingguide.manager.DialogManager;
import com.draratra.shoppingguide.util.intent.GlobalIntentUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchProData;

/**
 * The search dialogs of DialogManager's queue. Each offers the search's jump; when it closes it
 * leaves the queue, frees the dialog slot and lets the next queued dialog show.
 */
public class GlobalDialogHelper {

    /**
     * The dialog of a searched goods, from the search's data.
     */
    public static void showSearchProDialog(FragmentActivity activity, SearchProData searchProData) {
        show(activity, searchProData.getJump(), DialogManager.STYLE_SEARCH_PRO);
    }

    /**
     * The dialog of a search that leads to a page.
     */
    public static void showSearchJumpDialog(FragmentActivity activity, JumpBean jump) {
        show(activity, jump, DialogManager.STYLE_SEARCH_JUMP);
    }

    private static void show(final FragmentActivity activity, final JumpBean jump, final int style) {
        new AlertDialog.Builder(activity)
                .setTitle("为你找到")
                .setMessage(jump == null ? "" : jump.getJump_title())
                .setPositiveButton("去看看", (dialog, which) ->
                        GlobalIntentUtil.startJumpActivity(activity, jump, "SearchDialog"))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    DialogManager manager = DialogManager.getInstance();
                    if (style == DialogManager.STYLE_SEARCH_PRO) {
                        manager.removeSearchProDisplayer();
                    } else {
                        manager.removeSearchJumpDisplayer();
                    }
                    manager.setDialogDisplaying(false);
                    manager.displayNextDialog();
                })
                .show();
    }
}
