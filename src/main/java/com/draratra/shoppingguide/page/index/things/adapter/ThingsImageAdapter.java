/*
 * Shows image URLs in square cells of a given pixel size. The cell at index maxCount - 1 is
 * overlaid with a "+N" count when the full list given to setImages is longer than maxCount.
 * Callers pass the shown sublist as data and the full list separately.
 */
package com.draratra.shoppingguide.page.index.things.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThingsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The full picture list, which can be longer than the displayed data; it stays empty unless
     * setImages is called, and then no overlay ever shows.
     */
    private List<String> images = new ArrayList<>();
    private int placeholderCount;
    private int imageSize;
    private int maxCount;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertImage(helper, item);
    }

    public ThingsImageAdapter(List<String> data, int imageSize, int maxCount) {
        super(R.layout.cell_things_image, data);
        this.imageSize = imageSize;
        this.maxCount = maxCount;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    protected void convertImage(BaseViewHolder helper, String item) {
        // A size of 0 leaves the cell at its layout's own size.
        if (imageSize != 0) {
            RelativeLayout layout = helper.getView(R.id.layout_things_img);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            layout.setLayoutParams(layoutParams);
        }
        ImageLoader.with(mContext).load(item, helper.getView(R.id.imageView));
        // With maxCount 9 and 12 images, only the cell at position 8 shows "+3". All other cells
        // hide the label, so recycled cells lose it.
        if (getImages().size() > maxCount && helper.getLayoutPosition() == maxCount - 1) {
            helper.setVisible(R.id.tv_more_count, true);
            helper.setText(R.id.tv_more_count, "+" + (getImages()
                    .size() - maxCount));
        } else {
            helper.setVisible(R.id.tv_more_count, false);
        }
    }
}
