/*
 * Shows one goods item as a share poster with a large picture above two smaller ones, plus price
 * and coupon details, a shop tag, the title, an expiry line and a QR code. newInstance stores the
 * goods bean, the picture URLs and a QR-visibility flag in the arguments. initView sizes all three
 * pictures, reads the arguments back, loads the pictures, applies the flag, then passes the bean
 * to bindGoods to fill the text views. Callers can later change the QR image and its visibility
 * through the public QR methods, which act on the view that getImgQrShare returns.
 */
package com.draratra.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.draratra.shoppingguide.util.display.DisplayUtil;
import com.draratra.shoppingguide.util.date.DateUtil;
import com.draratra.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.screen.DensityUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.PicLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 晒图模板-3
 * 顶部大图,下面两图
 */
public class PosterThreeFragment extends BaseMvpFragment {

    /**
     * Read from the arguments in initView and passed to bindGoods, which also reads the end time
     * from this field directly.
     */
    private GoodsShareBean goodsShare;
    /**
     * Replaced in initView by the argument list, which is null when no "pics" entry exists.
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * The "pics" and "show" keys must match the ones initView reads. A missing "show" entry reads
     * as false.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean showCode) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList(("pics"), pics);
        args.putBoolean(("show"), showCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(View view) {
        // The top picture is forced to a 260 dp square, converted to pixels, overriding the
        // layout's size.
        ViewGroup.LayoutParams lp1 = posterPic1.getLayoutParams();
        int w1 = DisplayUtil.dpToPx(260.0);
        lp1.width = w1;
        lp1.height = w1;
        posterPic1.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        // Each lower picture is half the big width minus 20 dp. Integer division drops the half
        // pixel: for example, a 781 px width gives 390 before the 20 dp is subtracted.
        int w2 = DisplayUtil.dpToPx(260.0) / 2 - DisplayUtil.dpToPx(20.0);
        lp2.width = w2;
        lp2.height = w2;
        posterPic2.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        int w3 = DisplayUtil.dpToPx(260.0) / 2 - DisplayUtil.dpToPx(20.0);
        lp3.width = w3;
        lp3.height = w3;
        posterPic3.setLayoutParams(lp3);

        Bundle bundle = getArguments();
        if (null != bundle) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList(("pics"));

            // The pictures load only when there are at least three URLs. With one or two URLs none
            // of them is loaded, and URLs past the third are ignored.
            if (pics != null && pics.size() > 2) {

                PicLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(pics.get(0), posterPic1, 5.0F);
                PicLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(pics.get(1), posterPic2, 5.0F);
                PicLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(pics.get(2), posterPic3, 5.0F);
            }

            boolean showShare = bundle.getBoolean("show", false);
            setShareVisible(showShare);

            bindGoods(goodsShare);
        }
    }


    private void bindGoods(GoodsShareBean goods) {
        if (null != goods) {
            // The coupon branch runs only when the coupon amount parses above zero. For example,
            // "5" shows "5元券" next to the struck-through original price.
            boolean isShowQuan = NumberUtil.parseDouble(goods.getQuan_price()) > 0;
            if (isShowQuan) {

                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatNumber(goods.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all paint flags, leaving exactly strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goods.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goods.getQuan_price())));
            } else {

                // INVISIBLE keeps the coupon's space. The original price view keeps its layout
                // visibility in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);

                tvPricePre.setText(goods.getGoods_price_type() + "¥");
                tvPrice.setText(goods.getPrice());
            }

            // Only 1 picks view_ic_tmall_tag_long. Any other value picks view_ic_taobao_tag_long.
            boolean big_shop = goods.getIs_tmall() == 1;
            if (big_shop) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goods.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Indents just the first line by 23 dp; the second argument, 0, applies to the
                // remaining lines. A null or empty title leaves the text as it was.
                SpannableString ss = new SpannableString(title);
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // Converts seconds to milliseconds. The long literal avoids int overflow: for example,
            // 3,000,000 s gives 3,000,000,000 ms, which is above 2,147,483,647.
            long endTimeMillis = goodsShare.getGoods_end_time() * 1000L;
            // Produces month + "月" + day + "日前有效", so month 11 and day 2 give "11月2日前有效".
            String limitDate = DateUtil.getMonth(endTimeMillis)
                    + "月" + DateUtil.getDay(endTimeMillis)
                    + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * 展示二维码-错误
     */
    public void showQrError() {
        // Needs the fragment to be attached so that getResources() can supply resources.
        Drawable drawable = getResources().getDrawable(R.drawable.view_error_qr);
        // Only the image changes and visibility stays as before, so the error image shows only if
        // the view is visible.
        imgQrShare.setImageDrawable(drawable);
    }

    /**
     * 是否显示二维码
     */
    public void setShareVisible(boolean visible) {
        // The tip and the QR view switch together. INVISIBLE keeps their space, so the poster size
        // does not change.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 展示二维码
     */
    public void showQrCode(String qrUrl, boolean qrCodeLoadSuccess) {
        // An empty URL just shows the view with its current image. Otherwise, visibility follows
        // qrCodeLoadSuccess, and a new code bitmap for the URL is set even while the view is
        // hidden.
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(qrCodeLoadSuccess ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrCodeBitmap = QrCodeUtil.createQrCode(qrUrl);
            imgQrShare.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * Null before binding and after the binder's unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
