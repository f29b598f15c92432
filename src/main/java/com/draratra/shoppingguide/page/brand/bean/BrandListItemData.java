package com.draratra.shoppingguide.page.brand.bean;

/**
 * Describe：品牌列表数据
 * <p>
 * One brand of the brand list, held by {@code BrandPickState}: its logo and its sale line.
 */
public class BrandListItemData {

    /**
     * Both fields stay null until set. The brand row binds them straight into its text and its
     * logo image.
     */
    private String logo;
    private String desc;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
