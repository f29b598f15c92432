package com.draratra.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.GoodsThingsBean;

/**
 * One row of the post-things feed: the row type (1 single picture, 2 picture grid, 3 video) and
 * its item.
 */
public class GoodsThingMutiEntity implements MultiItemEntity {

    private final int itemType;
    private final GoodsThingsBean.Data goodsThingsBean;

    public GoodsThingMutiEntity(int itemType, GoodsThingsBean.Data goodsThingsBean) {
        this.itemType = itemType;
        this.goodsThingsBean = goodsThingsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GoodsThingsBean.Data getGoodsThingsBean() {
        return goodsThingsBean;
    }
}
