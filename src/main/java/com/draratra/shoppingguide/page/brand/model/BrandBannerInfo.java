/*
 * Holds one brand banner's image URL and the link it leads to, as plain getter and setter pairs
 * with no checks.
 */
package com.draratra.shoppingguide.page.brand.model;

/**
 * Describe：品牌 Banner 信息
 * <p>
 */
public class BrandBannerInfo {

    String imageUrl;
    String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
