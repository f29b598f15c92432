package com.draratra.shoppingguide.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.draratra.shoppingguide.Wait;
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

    private static AlertDialog close(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateIsCachedUnlessTheSwitchIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        ProxyMineTopUserModel model = JSON.parseObject("{yongjinRate:0.5}", ProxyMineTopUserModel.class);
        users.saveProxyUserModel(app, model);
        UserPrefs.setYongjinRate(app, 0.1);
        assertEquals(0.5, users.getYongjinRate(app), 0);
        app.getSharedPreferences("dtk_config", 0).edit().putInt("yongjin_switch", 0).commit();
        users.saveProxyUserModel(app, model);
        assertEquals(0, users.getYongjinRate(app) + UserPrefs.getYongjinRate(app), 0);
    }

    @Test
    public void dialogsShowByPriorityAndFreeTheQueue() throws Exception {
        server.ApiServerStub.start();
        // Earlier tests' pages stay on the bus: drop them.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object stale : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(stale);
        }
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        DialogManager manager = DialogManager.getInstance();
        manager.clearDisplayers();
        SearchProData search = JSON.parseObject("{jump:{jump_type:1,jump_value:'u',jump_title:'好物'}}", SearchProData.class);
        manager.setDialogDisplaying(true);
        manager.enqueueSearchProDialog(index, search);
        manager.enqueueHomeAdDialog();
        manager.setDialogDisplaying(false);
        manager.displayNextDialog();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新人专享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AlertDialog found = close(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("好物", shadowOf(found).getMessage().toString());
        close(AlertDialog.BUTTON_POSITIVE);
        assertEquals("u", shadowOf(index).getNextStartedActivity().getStringExtra("intent_webview_address"));
        manager.enqueueHomeAdDialog();
        assertSame(found, ShadowAlertDialog.getLatestAlertDialog());
    }
}
