package com.draratra.shoppingguide.page.index.shogakuin.model;

import com.draratra.shoppingguide.page.index.shogakuin.contract.PlaceholderContract;

/**
 * 功能描述：占位类
 */
public class PlaceholderModelImpl implements PlaceholderContract.PlaceholderModel {

}
