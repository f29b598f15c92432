package com.draratra.shoppingguide.page.brand.bean;

/**
 * Describe：品牌信息
 * <p>
 * One brand's detail, held by {@code BrandDetailState}. Nothing reads its fields yet.
 */
public class BrandDetailInfoJava {
}
