package com.draratra.shoppingguide.adapter;


import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * The goods card of every goods list without an adapter of its own: the picture and the title.
 */
public class GoodsCardAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public GoodsCardAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_goods_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        helper.setText(R.id.tv_goods_card_title, item.getTitle());
        ImageLoader.with(mContext).load(item.getImage(), helper.getView(R.id.img_goods_card_pic));
    }

    /**
     * Shows page {@code page} of a goods list ({@code total} goods, this page's {@code list}): page 1
     * replaces the list, later pages are added; load-more ends once all are shown. Returns total.
     */
    public int showPage(int page, JSONObject goods) {
        // getIntValue gives 0 when total is absent, so a reply without it ends load-more after the
        // first page.
        int total = goods.getIntValue("total");
        if (page == 1) {
            // Page 1 replaces the list, so a refresh drops the goods of earlier pages instead of
            // repeating them.
            setNewData(goods.getJSONArray("list").toJavaList(NormGoodsBean.class));
        } else {
            addData(goods.getJSONArray("list").toJavaList(NormGoodsBean.class));
        }
        // Counts every goods the adapter holds, not just this page. With 20 of 45 shown, load-more
        // continues; at 45 of 45 it ends.
        if (getData().size() >= total) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
        return total;
    }
}
