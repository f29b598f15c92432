/*
 * Connects the twelve view fields of PosterOneFragment to views in a given source, and later
 * releases them. bind looks up each resource id with findRequiredView, which stops with an error
 * if the view is absent, then casts the view to the field's declared type. unbind sets the same
 * fields back to null. The fragment can only use these fields after bind runs, and they read as
 * null after unbind.
 */
package com.draratra.shoppingguide.page.detail.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draratra.shoppingguide.R;

public class PosterOneFragment$$ViewBinder<T extends PosterOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted text names the field in the error raised
    // when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'");
    target.posterPic1 = finder.castView(view, R.id.poster_pic_1, "field 'posterPic1'");
    view = finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'");
    target.tvPricePre = finder.castView(view, R.id.tv_price_pre, "field 'tvPricePre'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'");
    target.tvPriceOrigin = finder.castView(view, R.id.tv_price_origin, "field 'tvPriceOrigin'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view = finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'");
    target.imgGoodsChannel = finder.castView(view, R.id.img_goods_channel, "field 'imgGoodsChannel'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'");
    target.tvLimitDate = finder.castView(view, R.id.tv_limit_date, "field 'tvLimitDate'");
    view = finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'");
    target.layoutGoodsInfo = finder.castView(view, R.id.layout_goods_info, "field 'layoutGoodsInfo'");
    view = finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'");
    target.imgQrShare = finder.castView(view, R.id.img_qr_share, "field 'imgQrShare'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order, so the fragment keeps no reference
    // to the views. Any field added to bind needs a matching line here.
    target.posterPic1 = null;
    target.tvPricePre = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tvCoupon = null;
    target.layoutCoupon = null;
    target.imgGoodsChannel = null;
    target.tvGoodsName = null;
    target.tvLimitDate = null;
    target.layoutGoodsInfo = null;
    target.imgQrShare = null;
    target.tv_tip1 = null;
  }
}
