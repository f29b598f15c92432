/*
 * Banner response: a list of entries that each carry only a title.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 功能描述：广告位（banner）接口返回
 */
public class ResponseSearchBanner {
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条广告
     */
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
