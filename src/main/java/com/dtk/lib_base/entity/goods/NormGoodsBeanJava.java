package com.dtk.lib_base.entity.goods;

/**
 * 功能描述：通用商品（Java 接口返回）
 */
public class NormGoodsBeanJava {
}
