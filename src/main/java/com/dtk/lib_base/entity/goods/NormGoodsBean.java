/*
 * Common goods record with id, image and title strings, used as the item type of
 * SnapUpListItemEntityPhp's goods list.
 */
package com.dtk.lib_base.entity.goods;

/**
 * 功能描述：通用商品
 */
public class NormGoodsBean {
    private String id;
    private String image;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
