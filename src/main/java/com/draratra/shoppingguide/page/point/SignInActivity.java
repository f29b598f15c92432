/*
 * Signs the user in for points as soon as the page opens. initView finds the state and FAQ texts.
 * initData fills the FAQ from PointHelp.pointFaq, then calls ApiHelper.signIn with the common
 * parameters on the IO scheduler. On the main thread the Integer in the result is formatted into
 * the sign_in_done string; any error shows sign_in_failed instead.
 */
package com.draratra.shoppingguide.page.point;

import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.point.help.PointHelp;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.RequestParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到页面
 * <p>
 * Opening it signs the logged-in user in through the server; it shows the points after signing
 * and the points FAQ.
 */
public class SignInActivity extends BaseMvpActivity {

    private TextView stateText;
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
        stateText = (TextView) findViewById(R.id.tv_sign_in_state);
        faqText = (TextView) findViewById(R.id.tv_sign_in_faq);
    }

    @Override
    protected void initData() {
        // The FAQ is set before the request, so it shows whether or not the sign-in succeeds.
        faqText.setText(PointHelp.pointFaq);
        ApiHelper.INSTANCE.signIn(RequestParamUtil.buildParams(new HashMap<>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResult<Integer>>bindToLife())
                .subscribe(result -> stateText.setText(getString(R.string.sign_in_done, result.getData())),
                        error -> stateText.setText(R.string.sign_in_failed));
    }
}
