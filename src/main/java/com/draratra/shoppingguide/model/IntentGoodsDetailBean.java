package com.draratra.shoppingguide.model;

import java.io.Serializable;

/**
 * What a goods detail page is opened with: the goods id, its picture and name, where the click
 * came from and the stat route.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    /**
     * Written through setFromType only; no getter reads it in this class.
     */
    private int fromType;
    private String eventRoute;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
