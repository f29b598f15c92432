package com.draratra.shoppingguide.page.personal.msg;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 消息页面
 * <p>
 * Opened by the home page for a logged-in user, with the stat route in the extra
 * {@code intentBean}; the messages are listed by the messages job.
 */
public class MessageActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initData() {
    }
}
