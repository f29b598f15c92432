package com.dtk.lib_base.entity;

/**
 * 功能描述：广告位（banner）接口返回
 */
public class ResponseSearchBanner {
}
