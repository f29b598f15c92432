/*
 * Looks up each view that ThingPickFragment needs in the inflated layout, casts it and stores it
 * in the matching package-private field of the fragment, then wires two of those views to fragment
 * methods through debounced click listeners. bind must run after the layout exists and before the
 * fragment touches any of these fields, and unbind later clears the same twelve fields. Every
 * lookup is required, so a layout that lacks one of these IDs, or holds a view of another type
 * under it, makes bind fail with a message built from the quoted field description.
 */
package com.draratra.shoppingguide.page.index.things;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draratra.shoppingguide.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThingPickFragment$$ViewBinder<T extends ThingPickFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sub_viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.sub_viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.sub_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.sub_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.pop_line, "field 'pop_line'");
        // pop_line is declared as a plain View, so it is stored without a cast.
        target.pop_line = view;
        view = finder.findRequiredView(source, R.id.img_arrrow_choise, "field 'img_arrow' and method 'showPopw'");
        target.img_arrow = finder.castView(view, R.id.img_arrrow_choise, "field 'img_arrow'");
        // The debounced listener ignores further taps until the main thread re-enables it after
        // each handled tap, so a quick double tap on the arrow runs showPopw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopw();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        view = finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        view = finder.findRequiredView(source, R.id.img_pop_arrrow_choise, "field 'imgPopArrrowChoise' and method 'dissmissChoise'");
        target.imgPopArrrowChoise = finder.castView(view, R.id.img_pop_arrrow_choise, "field 'imgPopArrrowChoise'");
        // Tapping the arrow inside the open popup calls dissmissChoise, which hides the popup
        // container.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dissmissChoise();
            }
        });
        view = finder.findRequiredView(source, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
        target.user_pop_choice_things_category = finder.castView(view, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the anonymous click listeners attached in bind
        // stay on their views and still capture the target until those views are released.
        target.viewpager = null;
        target.magicIndicator = null;
        target.pop_line = null;
        target.img_arrow = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnNum = null;
        target.linearFloatBtnToTop = null;
        target.relativeFloatBtn = null;
        target.imgPopArrrowChoise = null;
        target.user_pop_choice_things_category = null;
        target.recycleView = null;
    }
}
