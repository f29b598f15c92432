package com.draratra.shoppingguide.page.personal.login;

import static org.junit.Assert.*;

import android.widget.*;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.page.personal.msg.MessageActivity;
import com.draratra.shoppingguide.page.point.SignInActivity;
import com.draratra.shoppingguide.page.point.help.PointHelp;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginPoster posted;

    @Subscribe
    public void on(LoginPoster poster) {
        posted = poster;
    }

    @Test
    public void userLogsInSignsInAndReadsMessages() throws Exception {
        server.ApiServerStub.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserManager users = UserManager.getInstance();
        users.clearUserSession(login);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().register(this);
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800000002");
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(login::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(users.isLoggedIn(login));
        assertNotNull(posted);
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView state = sign.findViewById(R.id.tv_sign_in_state);
        Wait.until(() -> state.length() > 0);
        assertEquals(login.getString(R.string.sign_in_done, 10), state.getText().toString());
        assertEquals(PointHelp.pointFaq, ((TextView) sign.findViewById(R.id.tv_sign_in_faq)).getText().toString());
        ListView list = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.list_message);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        users.clearUserSession(login);
        assertFalse(users.isLoggedIn(login));
    }
}
