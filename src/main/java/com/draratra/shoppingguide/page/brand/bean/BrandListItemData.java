package com.draratra.shoppingguide.page.brand.bean;

/**
 * Describe：品牌列表数据
 * <p>
 * One brand of the brand list, held by {@code BrandPickState}. Nothing reads its fields yet.
 */
public class BrandListItemData {
}
