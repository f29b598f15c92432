/*
 * Holds one entry of the brand pick list: an index, a name, a title header, a banner footer and
 * the brand list item data. Every field is set through a plain setter with no checks, so fields
 * never set stay null and index stays 0.
 */
package com.draratra.shoppingguide.page.brand.model;

import com.draratra.shoppingguide.page.brand.bean.BrandListItemData;

public class BrandPickState {
    private int index;
    private String name;
    private BrandTitleInfo header;
    private BrandBannerInfo footer;
    // 品牌列表数据
    private BrandListItemData item;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BrandTitleInfo getHeader() {
        return header;
    }

    public void setHeader(BrandTitleInfo header) {
        this.header = header;
    }

    public BrandBannerInfo getFooter() {
        return footer;
    }

    public void setFooter(BrandBannerInfo footer) {
        this.footer = footer;
    }

    public BrandListItemData getItem() {
        return item;
    }

    public void setItem(BrandListItemData item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
