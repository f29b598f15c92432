package com.draratra.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * Shows each comment keyword with its count as one chip in a flex layout, e.g. "质量好(12)".
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.KeywordsBean, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.KeywordsBean> data) {
        super(R.layout.layout_cell_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.KeywordsBean item) {
        // This is plain concatenation: a null word prints as "null", giving "null(3)" for a count
        // of 3.
        helper.setText(R.id.tv_comments_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
