/*
 * Fills the three view fields of FragmentGoodsQuestionList from the same ids the comments list
 * uses, then nulls them on unbind so the fragment holds no views once unbound.
 */
package com.draratra.shoppingguide.page.comments;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class FragmentGoodsQuestionList$$ViewBinder<T extends FragmentGoodsQuestionList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: if the layout lacks any of these ids, binding fails instead of
        // leaving a null field.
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
