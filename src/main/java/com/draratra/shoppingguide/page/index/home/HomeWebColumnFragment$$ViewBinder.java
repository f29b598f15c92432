/*
 * Binds HomeWebColumnFragment's status view, swipe layout and web view by id, casting each to its
 * field type, and nulls all three on unbind.
 */
package com.draratra.shoppingguide.page.index.home;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The swipe_target id must resolve to an ExtendedWebView in the bound view tree, or the
        // cast fails.
        target.webviewColumn = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'");
    }

    @Override
    public void unbind(T target) {
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.webviewColumn = null;
    }
}
