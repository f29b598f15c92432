/*
 * Binds each share channel bean to one item_share_chanel row: the label goes into the text view
 * and the bean's pid becomes the icon's drawable. The list given to the constructor is the
 * adapter's data.
 */
package com.draratra.shoppingguide.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * The share channels of the share dialog, each as its icon and label.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_chanel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        helper.setText(R.id.tv_share_chanel_label, item.getLabel());
        ImageView icon = helper.getView(R.id.img_share_chanel_icon);
        // getPid is used as a drawable resource id, so every bean must carry an id of a drawable
        // in this app.
        icon.setImageResource(item.getPid());
    }
}
