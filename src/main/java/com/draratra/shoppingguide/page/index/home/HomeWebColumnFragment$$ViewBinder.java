package com.draratra.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The WebView is bound to swipe_target, the same id used for the list in the pick
        // fragment.
        target.loadStatusView = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.webviewColumn = (ExtendedWebView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'");
    }

    /**
     * Nulls the three bound views so the fragment does not keep them after unbind.
     */
    @Override
    public void unbind(T target) {
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.webviewColumn = null;
    }
}
