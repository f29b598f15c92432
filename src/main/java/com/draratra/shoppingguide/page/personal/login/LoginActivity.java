package com.draratra.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 登录页面
 * <p>
 * A phone field and a login button. An empty phone shows a message and logs nothing in; the
 * login through the server is done by the login job.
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
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.login_phone_empty));
        }
    }
}
