/*
 * Binds a feed of shared-goods posts into three row layouts chosen by item type: 1 for one
 * picture, 2 for several pictures, 3 for video. bindItem first fills the fields every row shares:
 * tags, author, text with the app-name placeholder replaced, the comment, share count and time. It
 * then fills the optional goods card and sets the share and paste areas according to config mode
 * and user level. Last comes the picture area for the row's type. Pictures arrive as one
 * comma-separated string and are shown in nested RecyclerViews, each given a new
 * ThingsImageAdapter on every bind. Taps on nested images reach the one ItemClickListener with
 * both the row position and the image index.
 */
package com.draratra.shoppingguide.page.index.things.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.manager.AppConfigManager;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.model.GoodsThingMutiEntity;
import com.draratra.shoppingguide.util.GridItemDecoration;
import com.draratra.shoppingguide.util.MyFlexboxLayoutManager;
import com.draratra.shoppingguide.util.recycler.LinertSpaceItemDecoration;
import com.dtk.lib_base.app.AppInfoUtil;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.prefs.UserPrefs;
import com.dtk.lib_base.utinity.ImageUrlUtil;
import com.dtk.lib_base.utinity.NumberFormatUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GoodsThingsMultiAdapter extends BaseMultiItemQuickAdapter<GoodsThingMutiEntity, BaseViewHolder> {

    /**
     * Receives taps on nested images; while it is null those taps are ignored.
     */
    private ItemClickListener itemClickListener;
    /**
     * Built once in the constructor and shared by every row, so removeItemDecoration can find this
     * same instance on a recycled row before it is added again.
     */
    private RecyclerView.ItemDecoration gridDecoration3;
    private RecyclerView.ItemDecoration gridDecoration2;

    /**
     * Called for each visible row and passes straight to bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsThingMutiEntity item) {
        bindItem(helper, item);
    }

    /**
     * Each type number is tied to its layout here; bindItem reads the same numbers to choose the
     * picture branch.
     */
    public GoodsThingsMultiAdapter(Context context, List<GoodsThingMutiEntity> data) {
        super(data);
        addItemType(1, R.layout.cell_things_pick_one_pic);
        addItemType(2, R.layout.cell_things_pick_more_pic);
        addItemType(3, R.layout.cell_things_pick_video);
        // A 5dp gap sized for the three-column picture grid; the next decoration is the same gap
        // for the two-column grid.
        gridDecoration3 = new GridItemDecoration(UIUtil.dip2px(context,
                5f), 3);
        gridDecoration2 = new GridItemDecoration(UIUtil.dip2px(context,
                5f), 2);
    }

    /**
     * 绑定每项数据
     */
    protected void bindItem(BaseViewHolder helper, GoodsThingMutiEntity item) {
        // Decides the picture branch at the end; a type other than 1, 2 or 3 gets no picture
        // binding because the switch has no default.
        int type = item.getItemType();
        // Child clicks registered through the helper go to the adapter's item-child click
        // listener, which the owner of this adapter sets.
        helper.addOnClickListener(R.id.layout_share_count);
        //分享商品点击
        helper.addOnClickListener(R.id.layout_things_goods);
        //文字描述点击长按
        helper.addOnLongClickListener(R.id.tv_desc);
        GoodsThingsBean.Data thingsBean = item.getGoodsThingsBean();
        /*标签*/
        String tag = thingsBean.getTag();
        // With an empty tag the tag list is hidden, so a reused row does not keep the previous
        // item's tags.
        helper.setGone(R.id.tag_recyclerview, !TextUtils.isEmpty(tag));
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous item's tag list.
        if (!TextUtils.isEmpty(tag)) {
            /*设置标签*/
            RecyclerView tagRecycler = helper.getView(R.id.tag_recyclerview);
            MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            tagRecycler.setLayoutManager(flexboxLayoutManager);
            // Splitting "a,b" gives two chips; "a,,b" gives three, the middle one empty, because
            // split keeps empty strings between commas.
            ThingsTagFlexBoxAdapter tagAdapter = new ThingsTagFlexBoxAdapter(Arrays.asList(tag.split(",")));
            tagRecycler.setAdapter(tagAdapter);
        }
        helper.setText(R.id.tv_nick_name, thingsBean.getName());
        String content = thingsBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Both the ASCII-brace and full-width-brace forms of the placeholder are checked; only
            // the first form found is replaced.
            if (content.contains("{APP名}")) {
                helper.setText(R.id.tv_desc, thingsBean.getContent().replace("{APP名}", AppInfoUtil.getAppName(mContext.getApplicationContext())));
            } else if (content.contains("｛APP名｝")) {
                helper.setText(R.id.tv_desc, thingsBean.getContent().replace("｛APP名｝", AppInfoUtil.getAppName(mContext.getApplicationContext())));
            } else {
                helper.setText(R.id.tv_desc, thingsBean.getContent());
            }
        } else {
            // Empty or null content clears the text so a recycled row does not show old text.
            helper.setText(R.id.tv_desc, "");
        }
        helper.setText(R.id.tv_commont, thingsBean.getComment());
        ImageLoader.with(mContext)
                .load(thingsBean.getAvatar(), helper.getView(R.id.img_avater));
        helper.addOnClickListener(R.id.tv_paste);
        helper.setText(R.id.tv_share_count, NumberFormatUtil.formatCount(thingsBean.getShare_num()));
        String time = thingsBean.getPublish_time();
        if (!TextUtils.isEmpty(time)) {
            helper.setText(R.id.tv_time, time);
        }
        /*商品*/
        GoodsThingsBean.Data.GoodsBean goodsBean = thingsBean.getGoods();
        String picList = thingsBean.getShare_pic();
        String shareType = thingsBean.getShare_type();
        if (!TextUtils.isEmpty(shareType)) {
            // The goods card shows only for share type "1" with a goods object; an empty share
            // type hides it too.
            if (TextUtils.equals(shareType, "1") && goodsBean != null) {
                helper.setVisible(R.id.layout_things_goods, true);
                ImageLoader.with(mContext)
                        .load(goodsBean.getPic(), helper.getView(R.id.img_goods));
                helper.setText(R.id.tv_goods_name, goodsBean.getTitle());
                /*返利*/
                if (UserManager.getInstance().isLoggedIn(mContext)
                        && UserManager.getInstance().isProxyEnabled(mContext)) {
                    // The profit string must be non-empty and parse to above zero: "1.5" is shown
                    // as "+1.5", while "0" hides the rebate area.
                    if (!TextUtils.isEmpty(goodsBean.getPredict_profit()) && Double.parseDouble(goodsBean.getPredict_profit()) > 0) {
                        helper.setText(R.id.tv_rebate, "+" + goodsBean.getPredict_profit());
                        helper.setVisible(R.id.layout_rebate, true);
                    } else {
                        helper.setGone(R.id.layout_rebate, false);
                    }
                } else {
                    helper.setGone(R.id.layout_rebate, false);
                }
                helper.setText(R.id.tv_price, goodsBean.getJiage());
                helper.setText(R.id.tv_orign_price, goodsBean.getYuanjia());
                //添加删除线
                AppCompatTextView oldPrice = helper.getView(R.id.tv_orign_price);
                // setFlags sets the paint's whole flag set to strike-through, which draws a line
                // through the original price.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                helper.setGone(R.id.layout_things_goods, false);
            }
        } else {
            helper.setGone(R.id.layout_things_goods, false);
        }
        // Mode 0 and logged-out users in other modes get the same result: the share count is
        // shown, and the paste area only when there is a comment. Logged-in users in other modes
        // see the share count only above level 1; at level 1 or below both areas are removed.
        if (AppConfigManager.getInstance().getMode() == 0) {
            helper.setVisible(R.id.layout_share_count, true);
            if (!TextUtils.isEmpty(thingsBean.getComment())) {
                helper.setVisible(R.id.layout_paste, true);
            } else {
                helper.setGone(R.id.layout_paste, false);
            }
        } else {
            if (UserManager.getInstance().isLoggedIn(mContext)) {
                if (UserPrefs.getUserLevel(mContext) > 1) {
                    helper.setVisible(R.id.layout_share_count, true);
                } else {
                    helper.setGone(R.id.layout_share_count, false);
                    helper.setGone(R.id.layout_paste, false);
                }
            } else {
                helper.setVisible(R.id.layout_share_count, true);
                if (!TextUtils.isEmpty(thingsBean.getComment())) {
                    helper.setVisible(R.id.layout_paste, true);
                } else {
                    helper.setGone(R.id.layout_paste, false);
                }
            }
        }
        /*图片*/
        if (!TextUtils.isEmpty(picList)) {
            List<String> images;
            // "a,b,c" gives three pictures, so size is 3.
            String[] pics = picList.split(",");
            images = Arrays.asList(pics);
            int
                    size = pics.length;
            switch (type) {/*根据不同的布局，设置图片*/
                case 2:
                    RecyclerView imgRecycler = helper.getView(R.id.goods_img_recycerview);
                    // Covers 2, 3, 5, 6, 7, 8 and 9 or more pictures; 4 has its own two-by-two
                    // branch below, and 1 falls through with nothing bound.
                    if ((size == 3) || (size == 6) || (size >= 9) || (size == 2) || (size == 5) || (size
                            == 8) || (size == 7)) {
                        int row;
                        int maxShowRow;/*最多显示三行*/
                        int maxImageCount = 9;/*默认最多显示九张图片*/

                        // Rounds up to whole rows of three: 5 pictures give 2 rows, 9 give 3, and
                        // 12 give 4, which is then capped at 3.
                        if (size % 3 == 0) {
                            row = size / 3;
                        } else {
                            row = size / 3 + 1;
                        }
                        if (row > 3) {
                            maxShowRow = 3;
                        } else {
                            maxShowRow = row;
                        }

                        ViewGroup.LayoutParams imgparams = imgRecycler.getLayoutParams();
                        // The grid is the screen width less 52dp of margins, and its height is one
                        // third of that per row, keeping cells square. With a 900px width, 2 rows
                        // give 600px.
                        imgparams.width = UIUtil.getScreenWidth(mContext) - UIUtil
                                .dip2px(mContext, 52f) /*总边距*/;
                        imgparams.height = maxShowRow * imgparams.width / 3;
                        imgRecycler.setLayoutParams(
                                imgparams);
                        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                        // Both decorations are removed before the three-column one is added,
                        // because a recycled row may carry the two-column one from a four-picture
                        // post.
                        imgRecycler.removeItemDecoration(gridDecoration3);
                        imgRecycler.removeItemDecoration(gridDecoration2);
                        imgRecycler.addItemDecoration(gridDecoration3);
                        ThingsImageAdapter imgAdapter;
                        // Over nine pictures only the first nine are shown; the full list passed
                        // to setImages lets the ninth cell read "+3" for 12 pictures.
                        if (size > 9) {
                            imgAdapter = new ThingsImageAdapter(images.subList(0, maxImageCount),
                                    (imgparams.width -
                                            UIUtil.dip2px(mContext, 10f)) / 3, maxImageCount);
                        } else {
                            imgAdapter = new ThingsImageAdapter(images, (imgparams.width -
                                    UIUtil.dip2px(mContext, 10f)) / 3, maxImageCount);
                        }
                        imgAdapter.setImages(images);
                        imgRecycler.setAdapter(imgAdapter);
                        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view,
                                                    int position) {
                                // getLayoutPosition is read when the tap happens, so it gives the
                                // row's position at that moment rather than at bind time.
                                if (itemClickListener != null)
                                    itemClickListener.onItemChildClick(adapter, helper.getLayoutPosition(), position);
                            }
                        });
                    } else if (size == 4) {
                        // Four pictures use a fixed 249dp square as a two-by-two grid.
                        int maxImageCount = 4;/*默认最多显示四张图片*/
                        ViewGroup.LayoutParams params = imgRecycler.getLayoutParams();
                        params.width = UIUtil.dip2px(mContext, 249f);
                        params.height = UIUtil.dip2px(mContext, 249f);
                        imgRecycler.setLayoutParams(params);
                        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                        imgRecycler.removeItemDecoration(gridDecoration3);
                        imgRecycler.removeItemDecoration(gridDecoration2);
                        imgRecycler.addItemDecoration(gridDecoration2);
                        ThingsImageAdapter imgAdapter;
                        // Each cell is 122dp less one 5dp gap. No "+N" overlay can appear, because
                        // four pictures never exceed the maximum of four.
                        int imageSize = UIUtil.dip2px(mContext, 122f) - UIUtil.dip2px(mContext, 5f);
                        imgAdapter = new ThingsImageAdapter(images, imageSize, maxImageCount);
                        imgRecycler.setAdapter(imgAdapter);
                        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int
                                    position) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemChildClick(adapter, helper.getLayoutPosition(), position);
                            }
                        });
                    }
                    break;
                case 1:
                    // The single-picture layout uses only the first entry, and its tap is reported
                    // through the child click listener on img_one.
                    helper.addOnClickListener(R.id.img_one);
                    ImageLoader.with(mContext).load(ImageUrlUtil.formatUrl(images.get(0)), helper.getView(R.id.img_one));
                    break;
                case 3:
                    helper.setVisible(R.id.img_video_cover, true);
                    helper.addOnClickListener(R.id.layout_video);
                    RecyclerView imgVideoRecycler = helper.getView(R.id.img_recycerview);
                    // The video layout shows a vertical list of 80dp thumbnails beside the video
                    // cover.
                    imgVideoRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    int count = imgVideoRecycler.getItemDecorationCount();
                    // The spacing is added only when the list has no decoration yet, so rebinding
                    // a recycled row does not pile up gaps.
                    if (count == 0) {
                        imgVideoRecycler.addItemDecoration(new LinertSpaceItemDecoration(mContext, UIUtil
                                .dip2px(mContext,
                                        5f)));
                    }
                    ThingsImageAdapter imgVideosAdapter;
                    // Over three pictures only the first three are shown and the third cell reads
                    // the rest as "+N": 5 pictures give "+2".
                    if (size > 3) {
                        imgVideosAdapter = new ThingsImageAdapter(images.subList(0, 3), (int)
                                UIUtil.dip2px(mContext,
                                80f), 3);
                        imgVideosAdapter.setImages(images);
                    } else {
                        imgVideosAdapter = new ThingsImageAdapter(images, UIUtil.dip2px(mContext,
                                80f), 3);
                        imgVideosAdapter.setImages(images);
                    }
                    imgVideoRecycler.setAdapter(imgVideosAdapter);
                    imgVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int
                                position) {
                            if (itemClickListener != null)
                                itemClickListener.onItemChildClick(adapter, helper.getLayoutPosition(), position);
                        }
                    });

                    SuperDraweeView videoImg = helper.getView(R.id.img_video_thumb);
                    // The video cover is loaded from its own field, apart from the thumbnails in
                    // share_pic.
                    ImageLoader.with(mContext).load(thingsBean.getVideo_cover(), videoImg);
                    break;
            }
        }
    }


    /**
     * Passing null stops nested image taps from being forwarded.
     */
    public void setItemClickListener(@Nullable GoodsThingsMultiAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * position is the row's layout position in the feed; imagePosition is the tapped image's index
     * inside that row's nested list.
     */
    public interface ItemClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, int position, int imagePosition);
    }
}
