package com.draratra.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * Description:
 * 商品详情页 - 问与答列表：one row a question with its asker and date. The whole row is a child
 * click target, so a tap reaches the list's child click listener.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.CommentsBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.cell_goods_qe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        // The question text is the bean's content field.
        helper.setText(R.id.tv_qe_question, item.getContent());
        helper.setText(R.id.tv_qe_nick, item.getNick());
        helper.setText(R.id.tv_qe_date, item.getDate());
        // This registers the row for the child click listener, not the item click listener. A
        // screen that only sets the item listener gets no taps.
        helper.addOnClickListener(R.id.layout_goods_qe_item);
    }
}
