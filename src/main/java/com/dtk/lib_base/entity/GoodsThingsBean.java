/*
 * Models one page of shareable material: a list of posts, each with publisher, text, comment,
 * share count, picture and video fields, and a linked product held in GoodsBean. Every field is a
 * plain string or int passed through getters and setters, so numeric-looking values such as prices
 * and profit stay as text and must be parsed by the caller. The list and the nested goods object
 * are null until set.
 */
package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * 功能描述：发圈素材列表（一页）
 */
public class GoodsThingsBean {
    /**
     * Posts on this page in the order received; null when not set, which callers must handle apart
     * from an empty list.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * 一条素材：发布人、文案、评论、图片/视频与关联商品
     */
    public static class Data {
        private String id;
        private String name;
        private String avatar;
        private String content;
        private String comment;
        /**
         * Share count is an int, unlike the other post fields, which are all strings; 0 when
         * unset.
         */
        private int share_num;
        /**
         * Publish time kept as raw text; this class does no parsing or time zone handling.
         */
        private String publish_time;
        /**
         * Picture field kept as one string; this class does no splitting into separate images.
         */
        private String share_pic;
        /**
         * share_type is a String, not an int, so comparisons must use equals rather than ==.
         */
        private String share_type;
        private String tag;
        /**
         * Video address and its cover image are independent fields; either may be null while the
         * other is set.
         */
        private String video_url;
        private String video_cover;
        /**
         * Linked product; null until set, so check it before reading its fields.
         */
        private GoodsBean goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public String getShare_type() {
            return share_type;
        }

        public void setShare_type(String share_type) {
            this.share_type = share_type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * 关联商品
         */
        public static class GoodsBean {
            /**
             * Two ids are kept, id and goodsid; this class does not relate one to the other.
             */
            private String id;
            private String goodsid;
            private String pic;
            private String title;
            /**
             * predict_profit, jiage and yuanjia are strings, so any arithmetic needs parsing
             * first, and a null or non-numeric value will fail at that parse.
             */
            private String predict_profit;
            private String jiage;
            private String yuanjia;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPredict_profit() {
                return predict_profit;
            }

            public void setPredict_profit(String predict_profit) {
                this.predict_profit = predict_profit;
            }

            public String getJiage() {
                return jiage;
            }

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getYuanjia() {
                return yuanjia;
            }

            public void setYuanjia(String yuanjia) {
                this.yuanjia = yuanjia;
            }
        }
    }
}
