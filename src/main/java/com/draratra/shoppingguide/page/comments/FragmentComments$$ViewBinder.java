package com.draratra.shoppingguide.page.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if an id is missing from the layout, so each bound id must exist
        // in frament_goods_details_comments_list.
        target.load_status_view = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view fields so the fragment drops its references to the destroyed view.
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
