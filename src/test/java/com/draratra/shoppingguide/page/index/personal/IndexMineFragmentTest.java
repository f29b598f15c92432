/*
 * Tests the mine tab of the index activity against the stub server. They cover guest and logged-in
 * content, the error state with retry, the New label on the update tool, the update dialog
 * (download and install, cancel, ignore, same version, failure toast) and the help centre link.
 * Before each test, the setup starts the server, clears the user session, and puts the
 * DialogManager singleton into the state that follows a shown and closed home ad, so the update
 * dialog is free to appear. openMine builds a fresh activity, grants permissions, switches to the
 * mine tab and waits for the fragment's view. Tests then call presenter methods directly through
 * page.getPresenter().
 */
package com.draratra.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.dao.UpdateInfoDaoImpl;
import com.draratra.shoppingguide.manager.DialogManager;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.personal.presenter.MinePresenterImpl;
import com.draratra.shoppingguide.page.personal.login.LoginActivityTest;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;
import com.draratra.shoppingguide.util.update.FileDirUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class IndexMineFragmentTest {

    /**
     * Both fields are replaced by each openMine call; page is assigned inside the wait condition.
     */
    private IndexActivity activity;
    private IndexMineFragment page;

    @Before
    public void pointAtServer() throws Exception {
        // The test for an unreachable server relies on calling start alone to make the server
        // reachable again, so every test begins with it.
        ApiServerStub.start();
        // Clears the session so each test starts as a guest, whatever earlier tests logged in.
        UserManager.getInstance().clearUserSession(RuntimeEnvironment.getApplication());
        // The home ad that the start queues has been shown and closed: the update dialog comes next.
        DialogManager manager = DialogManager.getInstance();
        // The manager is a singleton that outlives each activity, so displayers left from earlier
        // tests are cleared first.
        manager.clearDisplayers();
        manager.setDialogDisplaying(true);
        manager.enqueueHomeAdDialog();
        manager.removeHomeAdDisplayer();
        manager.setDialogDisplaying(false);
    }

    /** Opens the mine tab; with {@code untilTools} waits for the tool list of the personal config. */
    private void openMine(boolean untilTools) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Permissions are granted after setup, before the tab opens and the update and download
        // paths run.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        activity.findViewById(R.id.tv_index_tab_mine).performClick();
        // Assigning page inside the condition keeps it tied to this activity; both the fragment
        // and its view must exist before the wait ends.
        Wait.until(() -> (page = (IndexMineFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("index_mine")) != null && page.getView() != null);
        // When untilTools is false, this wait ends at once; that case is for an unreachable
        // server, where the tool list never arrives.
        Wait.until(() -> !untilTools || tool("帮助中心") != null);
    }

    /**
     * Matches by prefix, so a label with " New" appended still matches. Returns null while no
     * child matches, and assumes every child is a TextView.
     */
    private TextView tool(String name) {
        ViewGroup list = activity.findViewById(R.id.linear_mine_tool_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(name)) {
                return (TextView) list.getChildAt(i);
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when no fragment has that tag. Tests pick controls by child index: 1 holds the version
     * text, 2 starts the update, 3 and 4 close the dialog.
     */
    private ViewGroup dialog() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("appUpdateRemindDialogFragment");
        return dialog == null ? null : (ViewGroup) dialog.getView();
    }

    /** Runs the update check as version 1 and waits for a new dialog. */
    private ViewGroup check(ViewGroup before) {
        ((MinePresenterImpl) page.getPresenter()).checkAppUpdate(activity, page, 1, "1.0");
        // The dialog must differ from before, so a second check is not satisfied by the dialog
        // that the first check left.
        Wait.until(() -> dialog() != null && dialog() != before);
        return dialog();
    }

    /** Loads the proxy ad, then the banner, each alone: the loading that each shows ends with its answer. */
    private void loadAdsAlone() {
        // The ad waits for the loading view to hide before the banner starts, so each loading is
        // seen to end with its own answer.
        MinePresenterImpl presenter = (MinePresenterImpl) page.getPresenter();
        presenter.loadProxyAd(activity);
        Wait.until(() -> activity.findViewById(R.id.tv_mine_loading).getVisibility() == View.GONE);
        presenter.loadBanner(activity);
        Wait.until(() -> activity.findViewById(R.id.tv_mine_loading).getVisibility() == View.GONE);
    }

    @Test
    public void minePageShowsTheUsersOwnDataConfigAndAdsFromTheServer() {
        openMine(true);
        // A guest still gets the banner and the proxy ad, while the user and earnings lines stay
        // empty.
        Wait.until(() -> text(R.id.tv_mine_banner).length() > 0 && text(R.id.tv_mine_proxy_ad).length() > 0);
        assertEquals("", text(R.id.tv_mine_user) + text(R.id.tv_mine_earnings));

        // Logs in through the login page and waits until it finishes. The new activity below then
        // loads as that user.
        Wait.until(LoginActivityTest.submit("13800000002")::isFinishing);
        openMine(true);
        Wait.until(() -> text(R.id.tv_mine_user).length() > 0 && text(R.id.tv_mine_earnings).length() > 0
                && text(R.id.tv_mine_banner).length() > 0 && text(R.id.tv_mine_proxy_ad).length() > 0);
        assertEquals("邀请码：JI1002", text(R.id.tv_mine_user));
        // The invite code is also saved under "invite_code" in the "dtk_user" preferences.
        assertEquals("JI1002", activity.getSharedPreferences("dtk_user", 0).getString("invite_code", null));
        assertEquals(1, UserManager.getInstance().getIdentity(activity));
        assertEquals("累计收益：2.40 元", text(R.id.tv_mine_earnings));
        assertEquals("邀请好友  我的订单", text(R.id.tv_mine_tools));
        assertEquals("开学季好物  每日签到", text(R.id.tv_mine_banner));
        assertEquals("成为推广员", text(R.id.tv_mine_proxy_ad));
        assertTrue(tool("专属客服") != null);
        loadAdsAlone();
    }

    @Test
    public void unreachableServerShowsTheErrorAndTappingItLoadsAgain() throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        openMine(false);
        // With nothing listening, loading ends in the error view and the loading view is hidden.
        Wait.until(() -> activity.findViewById(R.id.tv_mine_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mine_loading).getVisibility());
        // The ads also load one by one against the unreachable server; the loading view must still
        // hide after each.
        loadAdsAlone();

        ApiServerStub.start();
        // Tapping the error view reloads; the reachable server then yields the tool list.
        activity.findViewById(R.id.tv_mine_error).performClick();
        Wait.until(() -> tool("帮助中心") != null);
    }

    @Test
    public void updateEntryGetsNewLabelOnlyWhenTheStoredVersionIsNewer() {
        // With no stored update info, the update tool shows its plain label.
        new UpdateInfoDaoImpl().deleteAll();
        openMine(true);
        assertEquals("版本更新", tool("版本更新").getText().toString());

        Update_Info_Bean stored = new Update_Info_Bean();
        // A stored latest_version_code of 2 should earn the label its " New" suffix. The list is
        // rebuilt through the presenter instead of reopening the tab.
        stored.setLatest_version_code(2);
        new UpdateInfoDaoImpl().insert(stored);
        page.showToolList(((MinePresenterImpl) page.getPresenter()).buildToolList(activity));
        assertEquals("版本更新 New", tool("版本更新").getText().toString());
    }

    @Test
    public void updateToolShowsTheDialogWhoseUpdateDownloadsAndInstallsTheApk() {
        openMine(true);
        tool("版本更新").performClick();
        Wait.until(() -> dialog() != null);
        assertTrue(((TextView) dialog().getChildAt(1)).getText().toString().startsWith("最新版本：1.1"));

        // The update button downloads the APK and then starts an ACTION_VIEW intent whose data
        // path is the downloaded file.
        dialog().getChildAt(2).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        File apk = new File(FileDirUtil.getFilePath(activity, "shopping_guide_1.1.apk"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The download must match the stub server's update.apk in length.
        assertEquals(new File("stubs/server/files/update.apk").length(), apk.length());
    }

    @Test
    public void cancelAndIgnoreCloseTheDialogSameVersionAndFailureToast() {
        openMine(true);
        // With null as before, any dialog ends the wait.
        ViewGroup first = check(null);
        first.getChildAt(3).performClick();
        Wait.until(() -> dialog() == null);
        // The second check must open a new dialog, whose child 4 closes it and stores the remind
        // time checked next.
        check(first).getChildAt(4).performClick();
        Wait.until(() -> dialog() == null);
        // The value expected in the "UpdatePreferences" preferences after the dialog is closed
        // through child 4.
        assertEquals(1735689600L, activity.getSharedPreferences("UpdatePreferences", 0).getLong("remind_time", 0));

        ((MinePresenterImpl) page.getPresenter()).checkAppUpdate(activity, page, 2, "1.1");
        // Checking as version code 2, name "1.1", gives a same-version toast instead of a dialog.
        Wait.until(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // An unreachable server makes the check end in a network-error toast.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ((MinePresenterImpl) page.getPresenter()).checkAppUpdate(activity, page, 1, "1.0");
        Wait.until(() -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpCentreOpensItsAddressInTheWebView() throws Exception {
        openMine(true);
        tool("帮助中心").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewNativeActivity.class.getName(), intent.getComponent().getClassName());
        // The help centre address is the stub server's base URL followed by files/page.html.
        assertEquals(ApiServerStub.start() + "files/page.html", intent.getStringExtra("intent_webview_address"));
    }
}
