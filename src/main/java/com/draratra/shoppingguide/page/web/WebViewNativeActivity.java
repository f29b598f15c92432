package com.draratra.shoppingguide.page.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 网页页面
 * <p>
 * Loads the extra {@code intent_webview_address} in a WebView and shows the extra
 * {@code intent_title} as its title.
 */
public class WebViewNativeActivity extends BaseMvpActivity {

    private TextView titleText;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_native;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_web_title);
        webView = (WebView) findViewById(R.id.web_view_native);
        // Links open inside this page rather than in another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // A missing title extra gives null, and the TextView then shows no text.
        titleText.setText(getIntent().getStringExtra("intent_title"));
        String address = getIntent().getStringExtra("intent_webview_address");
        // A missing or empty address loads nothing, and the page stays blank.
        if (!TextUtils.isEmpty(address)) {
            webView.loadUrl(address);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the activity and is not used after this.
        webView.destroy();
        super.onDestroy();
    }
}
