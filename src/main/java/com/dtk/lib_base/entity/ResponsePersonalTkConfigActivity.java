/*
 * Response model for the personal-center configuration: a status and a data block holding tool and
 * activity entries, customer-service contacts, share settings and a help-center string. Tools and
 * activities both reuse PersonalToolsBean, so the two lists share one entry shape. Every nested
 * object and list is null until set, so callers must check each level before use.
 */
package com.dtk.lib_base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人中心配置接口返回：工具、活动、客服与分享设置
 */
public class ResponsePersonalTkConfigActivity {
    /**
     * Status of the response as an int; 0 when unset.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * tools and activities are ArrayLists of the same bean type; only their role differs.
         */
        private ArrayList<PersonalToolsBean> tools;
        private ArrayList<PersonalToolsBean> activities;
        /**
         * Contacts list typed as List, unlike the ArrayList fields beside it.
         */
        private List<ContactBean> customer_service;
        /**
         * Share settings; null until set, so check before reading the switch or url.
         */
        private SettingBean setting;
        /**
         * Help-center value kept as a plain string.
         */
        private String help_center;

        public ArrayList<PersonalToolsBean> getTools() {
            return tools;
        }

        public void setTools(ArrayList<PersonalToolsBean> tools) {
            this.tools = tools;
        }

        public ArrayList<PersonalToolsBean> getActivities() {
            return activities;
        }

        public void setActivities(ArrayList<PersonalToolsBean> activities) {
            this.activities = activities;
        }

        public List<ContactBean> getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(List<ContactBean> customer_service) {
            this.customer_service = customer_service;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public String getHelp_center() {
            return help_center;
        }

        public void setHelp_center(String help_center) {
            this.help_center = help_center;
        }

        /**
         * 分享设置
         */
        public static class SettingBean {
            /**
             * Share switch held as an int, not a boolean; 0 when unset.
             */
            private int is_share_open;
            /**
             * Share address as a plain string; null until set.
             */
            private String share_url;

            public int getIs_share_open() {
                return is_share_open;
            }

            public void setIs_share_open(int is_share_open) {
                this.is_share_open = is_share_open;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }
    }
}
