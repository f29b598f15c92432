/*
 * Logs a user in by phone number. initView finds the field and button, and initData attaches the
 * click handler. login trims the input, rejects an empty value with a toast, then sends the phone
 * with the common parameters to ApiHelper.login. On success it saves the returned user with the
 * phone through UserManager, posts a LoginPoster on the default EventBus and finishes. On failure
 * it shows the error message as a toast and keeps the page open.
 */
package com.draratra.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.entity.ResponseUser;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录页面
 * <p>
 * A phone field and a login button. An empty phone shows a message and logs nothing in; any other
 * phone is logged in through the server, the session saved, LoginPoster posted and the page closed.
 */
public class LoginActivity extends BaseMvpActivity {

    private EditText phoneEdit;
    private Button loginButton;

    /**
     * 打开登录页
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * 打开登录页，带上额外参数（可为 null）
     */
    public static Intent newIntent(Context context, Bundle extras) {
        // Reuses createIntent so both entry points target this activity; extras are copied only
        // when given, so null gives the same intent as createIntent.
        Intent intent = createIntent(context);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        phoneEdit = (EditText) findViewById(R.id.edit_login_phone);
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initData() {
        loginButton.setOnClickListener(v -> login());
    }

    private void login() {
        // Trimming first means input of only spaces counts as empty: "  " becomes "" and shows the
        // empty-phone message.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.login_phone_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The request runs on the IO scheduler and the callbacks run on the main thread, where the
        // toast and finish are called.
        ApiHelper.INSTANCE.login(RequestParamUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseUser>bindToLife())
                .subscribe(user -> {
                    // The phone typed in the field is stored along with the server's user, so the
                    // saved session carries that number.
                    UserManager.getInstance().saveUserSession(this, user, phone);
                    // The event is posted before finish(), and it carries no data: any EventBus
                    // subscriber only learns that a login happened.
                    EventBus.getDefault().post(new LoginPoster());
                    finish();
                }, error -> ToastUtil.show(error.getMessage()));
    }
}
