/*
 * Holds one brand-list answer: a background image address and the brand rows.
 * BrandPickPresenterImpl shows the empty page when the rows are null or empty, and it skips an
 * empty background.
 */
package com.draratra.shoppingguide.page.brand.bean;

import com.draratra.shoppingguide.page.brand.model.BrandPickState;

import java.util.List;

/**
 * Describe：品牌特卖列表：背景图与品牌行
 */
public class BrandPickListBean {

    private String background;
    private List<BrandPickState> list;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<BrandPickState> getList() {
        return list;
    }

    public void setList(List<BrandPickState> list) {
        this.list = list;
    }
}
