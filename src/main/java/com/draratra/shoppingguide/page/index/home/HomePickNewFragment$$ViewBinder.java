package com.draratra.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required: a missing id fails at bind time, with the quoted field name in
        // the message.
        target.vHomePickBac = (View) finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
        // castView checks that the view found has the declared type, so a layout and a field that
        // disagree fail here instead of later.
        target.tab_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'");
        target.loadStatusView = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.recyclerNewsArrival = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.relative_home_title_find = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'");
        target.tv_home_title_find = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'");
        target.v_home_title_find = (View) finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
        target.relative_home_title_picked = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        target.tv_home_title_picked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        target.v_home_title_picked = (View) finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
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
