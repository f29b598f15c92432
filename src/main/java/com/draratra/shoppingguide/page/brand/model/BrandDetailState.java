/*
 * Pairs a brand's detail info with its goods and a position index as a mutable holder. No setter
 * validates its value, so unset objects stay null and index stays 0.
 */
package com.draratra.shoppingguide.page.brand.model;

import com.draratra.shoppingguide.page.brand.bean.BrandDetailInfoJava;
import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;

public class BrandDetailState {
    private int index;
    // 品牌信息
    private BrandDetailInfoJava detail;
    // 品牌商品
    private NormGoodsBeanJava goods;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BrandDetailInfoJava getDetail() {
        return detail;
    }

    public void setDetail(BrandDetailInfoJava detail) {
        this.detail = detail;
    }

    public NormGoodsBeanJava getGoods() {
        return goods;
    }

    public void setGoods(NormGoodsBeanJava goods) {
        this.goods = goods;
    }
}
