package com.draratra.shoppingguide.page.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList$$ViewBinder<T extends FragmentGoodsQuestionList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id must be present in the inflated layout, or findRequiredView throws during
        // binding.
        target.load_status_view = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the bound views on unbind so the fragment releases its old view tree.
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
