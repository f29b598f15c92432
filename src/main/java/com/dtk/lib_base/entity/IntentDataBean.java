/*
 * Serializable navigation data with a type, url, title, sub-column values and a route, so it can
 * be put into an Intent as one extra. noRidUrl, sub_column1 and sub_column2 have setters but no
 * getters in this class.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 功能描述：页面跳转数据：类型、地址、标题、子栏目与来源路径（放入 Intent）
 */
public class IntentDataBean implements Serializable {
    /**
     * Fixes the serialized form's version; Java serialization compares it when reading an object
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Jump type as an int; 0 when unset.
     */
    private int type;
    private String url;
    private String title;
    private String noRidUrl;
    private String sub_column;
    private String sub_column1;
    private String sub_column2;
    /**
     * Route string carried along with the navigation; null unless set.
     */
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoRidUrl(String noRidUrl) {
        this.noRidUrl = noRidUrl;
    }

    public String getSub_column() {
        return sub_column;
    }

    public void setSub_column(String sub_column) {
        this.sub_column = sub_column;
    }

    public void setSub_column1(String sub_column1) {
        this.sub_column1 = sub_column1;
    }

    public void setSub_column2(String sub_column2) {
        this.sub_column2 = sub_column2;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
