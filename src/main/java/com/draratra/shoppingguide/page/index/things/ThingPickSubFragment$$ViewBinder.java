/*
 * Assigns the fragment's three view fields from views looked up by id in the given source, and
 * clears them on unbind. findRequiredView fails when an id is missing from the layout, and
 * castView converts each view to the field's declared type.
 */
package com.draratra.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class ThingPickSubFragment$$ViewBinder<T extends ThingPickSubFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    }

    /**
     * Nulls the same three fields that bind sets, so the fragment keeps no views after unbinding;
     * a field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.loadStatusView = null;
    }
}
