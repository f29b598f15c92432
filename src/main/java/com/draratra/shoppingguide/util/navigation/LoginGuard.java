package com.draratra.shoppingguide.util.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.page.personal.login.LoginActivity;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;

/**
 * Pages that need a logged-in user: a guest is sent to the login page instead.
 */
public class LoginGuard {

    /**
     * True when a user is logged in; otherwise opens the login page and returns false.
     */
    public static boolean checkLogin(Context context) {
        // The login page opens only for a guest; callers must stop on false.
        if (UserManager.getInstance().isLoggedIn(context)) {
            return true;
        }
        start(context, LoginActivity.createIntent(context));
        return false;
    }

    /**
     * Opens the address in the web view for a logged-in user, or the login page for a guest.
     *
     * @param intentType the page type the web view is told
     */
    public static void openWithLogin(Context context, String url, String title, int intentType) {
        // For a guest, checkLogin has already opened the login page, and the url is not kept for
        // later.
        if (checkLogin(context)) {
            Intent intent = new Intent(context, WebViewNativeActivity.class);
            intent.putExtra("intent_webview_address", url);
            intent.putExtra("intent_title", title);
            // intent_type goes as an int extra and must be read as one.
            intent.putExtra("intent_type", intentType);
            start(context, intent);
        }
    }

    /**
     * Tells a logged-in user without agent rights that the feature needs them.
     */
    public static void showGuide(Context context) {
        // Needs an activity context; a dialog cannot be shown from the application context.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("开通代理权限后即可使用此功能")
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void start(Context context, Intent intent) {
        // A non-activity context needs a new task to start a page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
