/*
 * Holds an ad's image string, which GlobalDialogHelper loads with Glide, and the jump it opens
 * from the dialog's button.
 */
package com.draratra.shoppingguide.widget.dialog.global.bean;

import com.dtk.lib_base.entity.JumpBean;

/**
 * 主页广告：图片与点击后的跳转
 */
public class HomeAdBean {
    private String image;
    private JumpBean jump;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
