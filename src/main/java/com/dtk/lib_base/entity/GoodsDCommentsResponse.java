/*
 * Holds one response of product comments or Q&A: a list of keyword tallies and a list of
 * individual entries, each a nested bean with getters and setters. Both lists are null until set,
 * so callers must check them before iterating.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 功能描述：商品评论/问答：关键词与列表
 */
public class GoodsDCommentsResponse {
    /**
     * Each entry pairs a word with how many times it was counted.
     */
    private List<KeywordsBean> keywords;
    private List<CommentsBean> comments;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<KeywordsBean> keywords) {
        this.keywords = keywords;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * 评论关键词及其次数
     */
    public static class KeywordsBean {
        private String word;
        /**
         * Count for this keyword; 0 when never set, since int fields default to zero.
         */
        private int count;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * 一条评论（或问答）
     */
    public static class CommentsBean {
        /**
         * Nick, avatar, content and date are all plain strings, null until set.
         */
        private String nick;
        private String avatar;
        private String content;
        /**
         * Kept as the string received; this class does no date parsing.
         */
        private String date;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
