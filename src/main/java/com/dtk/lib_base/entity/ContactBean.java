package com.dtk.lib_base.entity;

/**
 * 功能描述：专属客服联系方式
 */
public class ContactBean {
}
