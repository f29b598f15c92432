/*
 * Binds the fragment's four annotated view fields to views found in the given source, and clears
 * them again on unbind. Each lookup goes through findRequiredView, so a missing id fails binding
 * with the field description in the message instead of leaving a null field.
 */
package com.draratra.shoppingguide.page.index.nine;


import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class IndexNineNewFragment$$ViewBinder <T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.loadStatusView = finder.castView(finder.findRequiredView(source,R.id.load_status_view,"field 'loadStatusView'"), R.id.load_status_view,"field 'loadStatusView'");
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source,R.id.recycler_nine_new_top_navigation,"field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation,"field 'recyclerNineNewNavigation'");
        // indicatorBase is looked up under the tab id, not an id that matches its name.
        target.indicatorBase = finder.castView(finder.findRequiredView(source,R.id.tab,"field 'indicatorBase'"), R.id.tab,"field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source,R.id.viewpager,"field 'viewpager'"), R.id.viewpager,"field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.loadStatusView = null;
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
    }
}
