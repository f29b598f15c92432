/*
 * Connects HomePickNewFragment's @Bind fields to views found by resource id in a given source, and
 * clears them again. bind looks up each id with findRequiredView and, for typed fields, casts the
 * result to the field's declared type; unbind sets the same eleven fields back to null. The
 * fragment reaches these two methods through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.draratra.shoppingguide.page.index.home;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.vHomePickBac = finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
        target.tab_bar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'");
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The swipe_target id is bound to a RecyclerView here, while HomeWebColumnFragment binds
        // the same id to an ExtendedWebView.
        target.recyclerNewsArrival = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.relative_home_title_find = finder.castView(finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'");
        target.tv_home_title_find = finder.castView(finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'");
        target.v_home_title_find = finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
        target.relative_home_title_picked = finder.castView(finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        target.tv_home_title_picked = finder.castView(finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        target.v_home_title_picked = finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
    }

    @Override
    public void unbind(T target) {
        target.vHomePickBac = null;
        target.tab_bar = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerNewsArrival = null;
        target.relative_home_title_find = null;
        target.tv_home_title_find = null;
        target.v_home_title_find = null;
        target.relative_home_title_picked = null;
        target.tv_home_title_picked = null;
        target.v_home_title_picked = null;
    }
}
