/*
 * Finds the intro image, its container and the skip control in ThingsIntroActivity's layout,
 * stores the first two in the activity's fields, and wires the image and the skip control to
 * introClick and passIntro through debounced click listeners. A missing or mistyped view makes
 * bind fail with a message naming the field or method.
 */
package com.draratra.shoppingguide.page.index.things;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draratra.shoppingguide.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
        target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'");
        target.layoutIntro = finder.castView(view, R.id.layout_intro, "field 'layoutIntro'");
        // The skip control is looked up only to attach its listener and has no field, which is why
        // unbind clears just two fields.
        view = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passIntro();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgIntro = null;
        target.layoutIntro = null;
    }
}
