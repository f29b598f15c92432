/*
 * Binds each ShogakuinEntity in a BaseQuickAdapter list to view_layout_shogakuin_rec_item by
 * loading the entity's getImg value into the img_view child through ImageLoader.
 */
package com.draratra.shoppingguide.page.index.shogakuin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

public class ShogakuinAdapter extends BaseQuickAdapter<ShogakuinEntity, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, ShogakuinEntity shogakuinEntity) {
        loadImage(holder, shogakuinEntity);
    }

    public ShogakuinAdapter(List<ShogakuinEntity> data) {
        super(R.layout.view_layout_shogakuin_rec_item, data);
    }

    /**
     * Protected, so a subclass can change how the image is bound while convert keeps calling this
     * for each row; mContext is the adapter's own context.
     */
    protected void loadImage(BaseViewHolder holder, ShogakuinEntity shogakuinEntity){
        ImageLoader.with(mContext).load(shogakuinEntity.getImg(), holder.getView(R.id.img_view));
    }
}
