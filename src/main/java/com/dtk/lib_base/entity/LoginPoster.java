package com.dtk.lib_base.entity;

/**
 * 功能描述：登录状态变化事件（EventBus）
 */
public class LoginPoster {
}
