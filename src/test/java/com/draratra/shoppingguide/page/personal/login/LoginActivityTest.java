/*
 * Tests the login page against the stub server: a successful login that posts a LoginPoster on the
 * default EventBus, the toast for an empty phone, and, once logged in, the sign-in page and the
 * message list, including its error text. submit is public and static so that other tests, such as
 * the mine tab test, can log in the same way. Before each test, the setup starts the server and
 * clears the user session.
 */
package com.draratra.shoppingguide.page.personal.login;

import static org.junit.Assert.*;

import android.content.Context;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final UserManager users = UserManager.getInstance();
    /**
     * Set by the subscriber below; it stays null unless a LoginPoster arrives while this test is
     * registered.
     */
    private LoginPoster posted;

    /**
     * Receives events only while login() has this instance registered on the default bus.
     */
    @Subscribe
    public void on(LoginPoster poster) {
        posted = poster;
    }

    @Before
    public void loggedOut() throws Exception {
        server.ApiServerStub.start();
        users.clearUserSession(app); // the user database outlives each test
    }

    /** Opens the login page and submits the phone; the page finishes once the server answers. */
    public static LoginActivity submit(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(phone);
        // Returns without waiting; callers wait for isFinishing to know the server answered.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private void loggedIn() {
        LoginActivity login = submit("13800000002");
        Wait.until(login::isFinishing);
    }

    @Test
    public void login() {
        // Unregistering in finally keeps this instance off the shared default bus even if the wait
        // fails.
        EventBus.getDefault().register(this);
        try {
            loggedIn();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(users.isLoggedIn(app));
        assertNotNull(posted);
        // Clearing the session must log the user out again.
        users.clearUserSession(app);
        assertFalse(users.isLoggedIn(app));
    }

    @Test
    public void emptyPhoneShowsMessage() {
        LoginActivity login = submit("");
        // An empty phone gives the login_phone_empty text as a toast.
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInAndMessages() {
        loggedIn();
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView state = sign.findViewById(R.id.tv_sign_in_state);
        Wait.until(() -> state.length() > 0);
        // The done text is formatted with 10 points.
        assertEquals(app.getString(R.string.sign_in_done, 10), state.getText().toString());
        assertEquals(PointHelp.pointFaq, ((TextView) sign.findViewById(R.id.tv_sign_in_faq)).getText().toString());
        ListView list = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.list_message);
        Wait.until(() -> list.getAdapter() != null);
        // The stub answers two messages for the logged-in user.
        assertEquals(2, list.getAdapter().getCount());

        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        MessageActivity failed = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView empty = failed.findViewById(R.id.tv_message_empty);
        // With the server unreachable, a new message page fills its empty view with the
        // message_error text.
        Wait.until(() -> app.getString(R.string.message_error).contentEquals(empty.getText()));
    }
}
