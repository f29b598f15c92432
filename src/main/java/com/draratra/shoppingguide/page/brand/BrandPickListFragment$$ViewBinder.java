/*
 * Connects the views in BrandPickListFragment's layout to its @Bind fields in bind(), and clears
 * those same five fields in unbind().
 */
package com.draratra.shoppingguide.page.brand;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandPickListFragment$$ViewBinder<T extends BrandPickListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is not in source, and
        // castView converts the found view to the field's type.
        target.img_brand_bac = finder.castView(finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'"), R.id.img_brand_bac, "field 'img_brand_bac'");
        target.recycler_brand_bac = finder.castView(finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'"), R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
         // The list is bound to the swipe_target id, which SwipeToLoadLayout uses to find its
         // scrolling content view.
         target.recyclerList =finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'"), R.id.swipe_target, "field 'recyclerList'");

    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the fragment keeps no view references after its view is
        // torn down.
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;
    }
}
