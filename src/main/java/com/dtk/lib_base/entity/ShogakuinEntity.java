/*
 * One business-school list item holding an id and an image string, both null until set.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：商学院列表条目
 */
public class ShogakuinEntity {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
