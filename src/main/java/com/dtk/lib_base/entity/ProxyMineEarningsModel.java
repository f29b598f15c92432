package com.dtk.lib_base.entity;

/**
 * 功能描述：个人中心收益
 */
public class ProxyMineEarningsModel {
}
