/*
 * Carries the price, title, store and end-time data that one share poster needs, as plain fields
 * with getters and setters. Prices stay strings, so any arithmetic must parse them first.
 */
package com.draratra.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * 商品分享海报数据
 * <p>
 * Serializable so that the poster fragments can carry it in their arguments.
 */
public class GoodsShareBean implements Serializable {

    private String title;
    // 券后价
    private String price;
    // 原价
    private String original_price;
    // 券面额
    private String quan_price;
    // 价格前的文字，有券时显示
    private String goods_price_text;
    // 价格类型，无券时显示
    private String goods_price_type;
    // 1 天猫，其他 淘宝
    private int is_tmall;
    // 结束时间（秒）
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    /**
     * Only the value 1 means 天猫; an unset field reads 0 and so counts as 淘宝.
     */
    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    /**
     * The value is in seconds, not milliseconds: multiply by 1000 before comparing it with
     * System.currentTimeMillis(), e.g. 90 s becomes 90000 ms.
     */
    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
