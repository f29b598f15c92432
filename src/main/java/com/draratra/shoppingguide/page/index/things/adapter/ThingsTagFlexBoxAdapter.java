/*
 * Puts each tag string into the label of one chip layout; the multi-item adapter supplies the
 * comma-split tags and a wrapping flexbox layout manager.
 */
package com.draratra.shoppingguide.page.index.things.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;

import java.util.List;

public class ThingsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertTag(helper, item);
    }

    /**
     * Each list element becomes one chip, in list order.
     */
    public ThingsTagFlexBoxAdapter(List data) {
        super(R.layout.layout_cell_things_tag, data);
    }

    protected void convertTag(BaseViewHolder helper, String item) {
        helper.setText(R.id.label_name, item);
    }
}
