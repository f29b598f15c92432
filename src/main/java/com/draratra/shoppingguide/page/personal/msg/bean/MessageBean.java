/*
 * Holds one message's title, content and time as strings with plain getters and setters;
 * MessageActivity joins the three into one list row.
 */
package com.draratra.shoppingguide.page.personal.msg.bean;

/**
 * 一条用户消息
 */
public class MessageBean {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
