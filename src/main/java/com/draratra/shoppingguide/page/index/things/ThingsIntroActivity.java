/*
 * Steps through three full-screen intro images on tap and closes after the last one, or at once
 * when the skip control is pressed. initData marks the intro as shown before anything is
 * displayed, then simulates a tap so the first image appears without user input.
 */
package com.draratra.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.data.prefs.AppSettings;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

public class ThingsIntroActivity extends BaseMvpActivity {
    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;

    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;

    private int[] introImages = {
            R.mipmap.bg_intro_thing1,
            R.mipmap.bg_intro_thing2,
            R.mipmap.bg_intro_thing3
    };

    private int introIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // The tap from initData shows image 0 and sets introIndex to 1; the next two taps show
        // images 1 and 2 and reach 3; the fourth sees 3 % 3 == 0 with a non-zero index, resets to
        // 0 and finishes, so the array index stays within 0..2.
        if (introIndex == 0 || introIndex % 3 != 0) {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[introIndex]));
            introIndex++;
        } else {
            introIndex = 0;
            finish();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initData() {
        // Set before the first image shows, so leaving early by skip or back still counts the
        // intro as seen.
        AppSettings.setIntroShown(true);
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
