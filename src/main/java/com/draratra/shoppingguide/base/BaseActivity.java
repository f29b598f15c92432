package com.draratra.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's own activities. onCreate shows the layout of {@link #getLayoutId()}, binds its
 * views, keeps the starting intent in {@code intent}, then runs initTag, initPresenter, initView,
 * initListener and initData. Subscriptions added to compositeDisposable end with the activity.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    /**
     * A name of this page's instance, set in initTag.
     */
    protected String tag = "";
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before the init steps, so initView and everything after it can use the
        // bound view fields.
        ButterKnife.bind(this);
        intent = getIntent();
        // initTag runs first, so tag is already set when the presenter, views and data are set up.
        initTag();
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every running subscription before the views are unbound, so no
        // callback reaches views that are gone.
        compositeDisposable.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected abstract void initTag();

    public abstract void initPresenter();

    public abstract void initView(Bundle mSavedInstanceState);

    public abstract void initListener();

    protected abstract void initData();
}
