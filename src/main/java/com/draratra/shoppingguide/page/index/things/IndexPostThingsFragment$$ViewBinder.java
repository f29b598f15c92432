/*
 * Looks up each required view of IndexPostThingsFragment in the given source by id, casts it and
 * stores it in the fragment's field, and links the tip image's click to onTip. unbind clears the
 * same five fields.
 */
package com.draratra.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draratra.shoppingguide.R;


public class IndexPostThingsFragment$$ViewBinder<T extends IndexPostThingsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not found in the
        // source.
        target.mainIndicator = finder.castView(finder.findRequiredView(source, R.id.main_indicator, "field 'mainIndicator'"), R.id.main_indicator, "field 'mainIndicator'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip' and method 'onTip'");
        target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
        // DebouncingOnClickListener collapses rapid repeated clicks, so one double tap does not
        // run onTip twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTip();
            }
        });
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.layoyt_main_indicator = finder.castView(finder.findRequiredView(source, R.id.layoyt_main_indicator, "field 'layoyt_main_indicator'"), R.id.layoyt_main_indicator, "field 'layoyt_main_indicator'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the fragment's references to views from a layout that
        // is no longer shown.
        target.mainIndicator = null;
        target.imgTip = null;
        target.loadStatusView = null;
        target.layoyt_main_indicator = null;
        target.viewpager = null;
    }
}
