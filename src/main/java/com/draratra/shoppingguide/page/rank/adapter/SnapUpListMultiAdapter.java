/*
 * Binds the snap-up rank list with two row layouts registered in the constructor. convert sends
 * type 1 rows to bindRankTop, which fills the banner and up to three cards from one
 * SnapUpListItemEntityPhp. It sends every other row to bindRankItem, which shows a single goods
 * with its rank. Entry i of each of the three id arrays names the card, picture and title for rank
 * i + 1. Cards and rows are registered as child click targets for the adapter's child click
 * listener.
 */
package com.draratra.shoppingguide.page.rank.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc   : 疯抢榜列表：type 1 is the top-three block (banner and ranks 1 to 3), type 2 one further
 * goods with its rank. The cards and rows are child click targets.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * 重新加载榜单
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Must stay in step with RANK_TOP_PIC and RANK_TOP_TITLE; the loop in bindRankTop takes this
     * array's length as the number of cards.
     */
    private static final int[] RANK_TOP_BASE = {
            R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private static final int[] RANK_TOP_PIC = {
            R.id.img_rank_1_pic, R.id.img_rank_2_pic, R.id.img_rank_3_pic};
    private static final int[] RANK_TOP_TITLE = {
            R.id.tv_rank_1_title, R.id.tv_rank_2_title, R.id.tv_rank_3_title};

    private OnRetryListener onRetryListener;

    /**
     * @param pageId 榜单分类 ID
     */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.cell_snap_up_rank_top);
        addItemType(2, R.layout.cell_snap_up_rank_list);
    }

    /**
     * 设置重新加载榜单的监听
     */
    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        // Any type other than 1 is bound as a single ranked row.
        if (item.getItemType() == 1) {
            bindRankTop(helper, item.getRankTopSnap());
        } else {
            bindRankItem(helper, item);
        }
    }

    /**
     * 前三名：cards without goods (fewer than 3 on the list) are hidden
     */
    private void bindRankTop(BaseViewHolder helper, SnapUpListItemEntityPhp rankTop) {
        ImageView banner = helper.getView(R.id.img_snap_up_banner);
        // A null or empty banner address hides the image. Otherwise the image is made visible
        // again, because a reused holder may still be hidden from an earlier bind.
        if (TextUtils.isEmpty(rankTop.getBanner())) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(rankTop.getBanner()).into(banner);
        }
        List<NormGoodsBean> goodsList = rankTop.getData();
        for (int i = 0; i < RANK_TOP_BASE.length; i++) {
            View card = helper.getView(RANK_TOP_BASE[i]);
            // A null list hides all three cards; a list of 2 goods fills cards 1 and 2 and hides
            // card 3.
            if (goodsList != null && i < goodsList.size()) {
                card.setVisibility(View.VISIBLE);
                NormGoodsBean goods = goodsList.get(i);
                helper.setText(RANK_TOP_TITLE[i], goods.getTitle());
                ImageView pic = helper.getView(RANK_TOP_PIC[i]);
                Glide.with(mContext).load(goods.getImage()).into(pic);
                helper.addOnClickListener(RANK_TOP_BASE[i]);
            } else {
                // INVISIBLE rather than GONE keeps the missing card's space in the layout.
                card.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 第四名起：row p of the list (row 0 is the top block) holds rank p + 3
     */
    private void bindRankItem(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        NormGoodsBean goods = item.getRankListSnap();
        // For example, the row at index 1, right after the top block, gets rank 4. indexOf
        // searches the data each time a row is bound.
        int rank = getData().indexOf(item) + 3;
        helper.setText(R.id.tv_snap_up_rank, String.valueOf(rank));
        helper.setText(R.id.tv_snap_up_title, goods.getTitle());
        ImageView pic = helper.getView(R.id.img_snap_up_pic);
        Glide.with(mContext).load(goods.getImage()).into(pic);
        helper.addOnClickListener(R.id.linear_snap_up_item_base);
    }
}
