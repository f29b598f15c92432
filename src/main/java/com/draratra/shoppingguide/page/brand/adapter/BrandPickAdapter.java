/*
 * Binds each brand-pick row. A row always shows its name, sale line and logo, and shows its title
 * header and banner footer only when it carries them. Rows are recycled, so the optional parts are
 * shown or hidden on every bind.
 */
package com.draratra.shoppingguide.page.brand.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.brand.model.BrandPickState;

import java.util.List;

/**
 * Describe：品牌特卖列表：one row a brand, with its title header and its banner footer when the
 * row has them.
 */
public class BrandPickAdapter extends BaseQuickAdapter<BrandPickState, BaseViewHolder> {

    public BrandPickAdapter(List<BrandPickState> data) {
        super(R.layout.cell_brand_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandPickState item) {
        // Visibility is set on every bind, not only when a header exists, because a recycled row
        // may still show the header of the brand it held before.
        helper.setGone(R.id.layout_brand_header, item.getHeader() != null);
        if (item.getHeader() != null) {
            helper.setText(R.id.tv_brand_title, item.getHeader().getTitle());
            helper.setText(R.id.tv_brand_subtitle, item.getHeader().getSubtitle());
        }
        helper.setText(R.id.tv_brand_name, item.getName());
        helper.setText(R.id.tv_brand_desc, item.getItem().getDesc());
        ImageView logo = helper.getView(R.id.img_brand_logo);
        Glide.with(mContext).load(item.getItem().getLogo()).into(logo);
        helper.setGone(R.id.img_brand_footer, item.getFooter() != null);
        if (item.getFooter() != null) {
            ImageView footer = helper.getView(R.id.img_brand_footer);
            Glide.with(mContext).load(item.getFooter().getImageUrl()).into(footer);
        }
    }
}
