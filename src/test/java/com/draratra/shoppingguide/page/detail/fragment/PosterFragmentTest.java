/*
 * Tests poster fragments that render goods share data. Each fragment is placed in a fresh
 * FragmentActivity and read once its view exists. Text is compared as shown, and images are
 * compared by the drawable resource each one was created from, which Robolectric's shadow records.
 */
package com.draratra.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.Wait;
import com.draratra.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentTest {

    private static View show(Fragment poster) {
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, poster, "poster").commitAllowingStateLoss();
        // The add is committed asynchronously, so the view is awaited instead of read directly.
        Wait.until(() -> poster.getView() != null);
        return poster.getView();
    }

    private static int picture(View poster, int id) {
        // getCreatedFromResId gives the resource id that built the drawable, so two image states
        // can be told apart without comparing pixels.
        return shadowOf(((ImageView) poster.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postersShowPriceTagDateAndQrCode() {
        GoodsShareBean goods = new GoodsShareBean();
        goods.setQuan_price("10");
        goods.setIs_tmall(1);
        // The end time is given in seconds and is rendered as the month-and-day text checked
        // below.
        goods.setGoods_end_time(1718452800L);
        PosterOneFragment one = PosterOneFragment.newInstance(goods, null, true);
        View view = show(one);
        assertEquals("10元券", ((TextView) view.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals("6月15日前有效", ((TextView) view.findViewById(R.id.tv_limit_date)).getText().toString());
        one.showQrCode("g1", true);
        // The QR code is drawn as a bitmap 400 px wide.
        assertEquals(400, ((BitmapDrawable) one.getImgQrShare().getDrawable()).getBitmap().getWidth());
        one.showQrError();
        assertEquals(R.drawable.view_error_qr, picture(view, R.id.img_qr_share));

        // The same bean is changed for the second poster: no coupon price and not the tmall
        // channel.
        goods.setQuan_price("0");
        goods.setIs_tmall(0);
        view = show(PosterThreeFragment.newInstance(goods, null, false));
        // With a coupon price of 0, the coupon block is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(R.drawable.view_ic_taobao_tag_long, picture(view, R.id.img_goods_channel));
    }
}
