/*
 * Tests UserManager's commission rate against a stored switch, and DialogManager's queue, which
 * shows one dialog at a time. The dialog tests first hold the queue as busy while the start page
 * builds, so its own dialogs wait. They then enqueue more dialogs, release the queue, and follow
 * each dialog as closing one lets the next one show.
 */
package com.draratra.shoppingguide.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.SearchProData;
import com.dtk.lib_base.prefs.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    /**
     * Clicks the given button on the newest AlertDialog and idles the main looper so that any
     * dialog the queue shows next gets built. The return value is the newest dialog afterwards,
     * which is the same dialog if nothing followed.
     */
    private static AlertDialog close(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateIsCachedUnlessTheSwitchIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        // fastjson accepts the unquoted key, which gives a model whose rate is 0.5.
        ProxyMineTopUserModel model = JSON.parseObject("{yongjinRate:0.5}", ProxyMineTopUserModel.class);
        users.saveProxyUserModel(app, model);
        UserPrefs.setYongjinRate(app, 0.1);
        // The model's 0.5 is read back, not the 0.1 put into UserPrefs just before.
        assertEquals(0.5, users.getYongjinRate(app), 0);
        // Writes 0 for yongjin_switch in the dtk_config file; commit rather than apply makes the
        // value readable at once by the save that follows.
        app.getSharedPreferences("dtk_config", 0).edit().putInt("yongjin_switch", 0).commit();
        users.saveProxyUserModel(app, model);
        // With the switch at 0, the manager's rate and the UserPrefs rate must now add up to
        // exactly 0, so the 0.5 and 0.1 set earlier no longer show.
        assertEquals(0, users.getYongjinRate(app) + UserPrefs.getYongjinRate(app), 0);
    }

    /** An empty queue held as showing, and the start page, which queues the home ad behind it. */
    private static IndexActivity startBehindAShowingDialog() throws Exception {
        server.ApiServerStub.start();
        // Earlier tests' pages stay on the bus: drop them.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        // The field is private inside EventBus, so it is opened by reflection; its keys are the
        // objects currently registered.
        field.setAccessible(true);
        // The keys are copied into a list first, because unregistering removes entries from the
        // same map that is being walked.
        for (Object stale : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(stale);
        }
        // Emptying the queue and marking a dialog as showing means anything the start page
        // enqueues during setup waits instead of appearing.
        DialogManager.getInstance().clearDisplayers();
        DialogManager.getInstance().setDialogDisplaying(true);
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @Test
    public void dialogsShowByPriorityAndFreeTheQueue() throws Exception {
        IndexActivity index = startBehindAShowingDialog();
        DialogManager manager = DialogManager.getInstance();
        // The search dialog's jump carries type 1, value u and title 好物; later assertions find the
        // title as the dialog's message and the value as the web address extra.
        SearchProData search = JSON.parseObject("{jump:{jump_type:1,jump_value:'u',jump_title:'好物'}}", SearchProData.class);
        manager.enqueueSearchProDialog(index, search);
        // Clearing the flag and then calling displayNextDialog starts the queue that was held
        // during setup.
        manager.setDialogDisplaying(false);
        manager.displayNextDialog();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The search dialog was enqueued last, yet the dialog with the message 新人专享, queued by the
        // start page, shows first.
        assertEquals("新人专享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissing it with the negative button lets the search dialog come next.
        AlertDialog found = close(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("好物", shadowOf(found).getMessage().toString());
        close(AlertDialog.BUTTON_POSITIVE);
        // The positive button of the search dialog starts a page that carries jump_value u as
        // intent_webview_address.
        assertEquals("u", shadowOf(index).getNextStartedActivity().getStringExtra("intent_webview_address"));
        manager.enqueueHomeAdDialog();
        // Enqueuing the home ad again builds no new AlertDialog, so the newest one is still the
        // search dialog.
        assertSame(found, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backKeyOnTheUpdateDialogLetsTheQueuedHomeAdShow() throws Exception {
        IndexActivity index = startBehindAShowingDialog();
        DialogManager manager = DialogManager.getInstance();
        manager.enqueueAppUpdateDialog(index, JSON.parseObject("{latest_version_name:'1.1'}", Update_Info_Bean.class));
        manager.setDialogDisplaying(false);
        manager.displayNextDialog();
        // The update prompt is a support DialogFragment found by its tag. Its window is created
        // later, so the test waits a second time until the dialog is showing.
        Wait.until(() -> index.getSupportFragmentManager().findFragmentByTag("appUpdateRemindDialogFragment") != null);
        DialogFragment update = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("appUpdateRemindDialogFragment");
        Wait.until(() -> update.getDialog() != null && update.getDialog().isShowing());
        // Calling onBackPressed on the dialog itself takes the back-key path instead of a button,
        // and the queued dialog must still show afterwards.
        update.getDialog().onBackPressed();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新人专享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
