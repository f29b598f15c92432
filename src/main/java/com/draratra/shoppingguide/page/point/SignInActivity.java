package com.draratra.shoppingguide.page.point;

import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.point.help.PointHelp;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 签到页面
 * <p>
 * Shows the sign-in button and the points FAQ; signing in through the server is done by the
 * sign-in job.
 */
public class SignInActivity extends BaseMvpActivity {

    private TextView faqText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        faqText = (TextView) findViewById(R.id.tv_sign_in_faq);
    }

    @Override
    protected void initData() {
        faqText.setText(PointHelp.pointFaq);
    }
}
