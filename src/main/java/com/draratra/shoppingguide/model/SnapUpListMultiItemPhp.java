/*
 * A row for a multi-type list adapter: the fixed itemType picks the layout, and only the holder
 * that matches it is filled, rankTopSnap for type 1 and rankListSnap for type 2.
 */
package com.draratra.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One row of the snap-up ranking: type 1 holds the top three block, type 2 one ranked goods.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    /**
     * final, so a row cannot change layout after creation.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    /**
     * Both holders start null; the caller sets the one that matches itemType before the row is
     * bound.
     */
    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
