/*
 * Binds the fragment's three view fields to views looked up by resource id in the given source,
 * and clears them again on unbind. Each lookup is required, so a missing id makes the finder fail
 * instead of leaving a field null.
 */
package com.draratra.shoppingguide.page.rank;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The recycler list is looked up under the swipe_target id, not an id named after the
        // field.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree.
        target.loadStatusView = null;
        target.swipeToLoadLayout = null;
        target.recyclerGoodsList = null;
    }
}
