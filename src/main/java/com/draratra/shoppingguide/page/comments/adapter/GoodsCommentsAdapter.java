/*
 * Binds each comment row: the nick, date and text go straight into their text views, and Glide
 * loads the avatar address into the row's image view.
 */
package com.draratra.shoppingguide.page.comments.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * Description:
 * 商品详情页 - 评论列表：one row a comment with the user's avatar, nick, date and text.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.CommentsBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.cell_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        helper.setText(R.id.tv_comment_nick, item.getNick());
        helper.setText(R.id.tv_comment_date, item.getDate());
        helper.setText(R.id.tv_comment_content, item.getContent());
        ImageView avatar = helper.getView(R.id.img_comment_avatar);
        // Glide ties the load to the image view, so rebinding a recycled row replaces the request
        // for the previous comment's avatar.
        Glide.with(mContext).load(item.getAvatar()).into(avatar);
    }
}
