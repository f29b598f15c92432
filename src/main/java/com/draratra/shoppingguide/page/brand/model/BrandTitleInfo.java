/*
 * Holds a brand section's title and subtitle as plain mutable strings, with no checks in either
 * setter.
 */
package com.draratra.shoppingguide.page.brand.model;

/**
 * Describe：品牌标题
 * <p>
 */
public class BrandTitleInfo {

    String title;
    String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
