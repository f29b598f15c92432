package com.draratra.shoppingguide.page.detail.bean;

/**
 * 商品分享数据
 * <p>
 * The answer of the goods kouling route ({@code details/goods-kouling}).
 */
public class DetailShareBean {

    /**
     * 淘口令
     */
    private String share_twd;

    public String getShare_twd() {
        return share_twd;
    }

    public void setShare_twd(String share_twd) {
        this.share_twd = share_twd;
    }
}
