/*
 * Copies the views the fragment's layout declares under load_status_view, swipeToLoadLayout and
 * swipe_target into the matching FragmentComments fields on bind, and clears those fields on
 * unbind.
 */
package com.draratra.shoppingguide.page.comments;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field when an id is absent, so the
        // layout must contain all three ids.
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
