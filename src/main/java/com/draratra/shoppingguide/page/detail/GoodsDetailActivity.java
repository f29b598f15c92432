/*
 * Shows one goods from its intent. newIntent stores an IntentGoodsDetailBean under INTENT_GOODS,
 * initView finds the three views, and initData reads the bean back to fill in the name, id and
 * picture.
 */
package com.draratra.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.model.IntentGoodsDetailBean;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 商品详情页面
 * <p>
 * Shows the goods it was handed in the extra {@link #INTENT_GOODS}: its name, picture and id.
 */
public class GoodsDetailActivity extends BaseMvpActivity {

    public static final String INTENT_GOODS = "intent_goods";

    private TextView nameText;
    private TextView idText;
    private ImageView goodsImage;

    /**
     * 打开商品详情
     */
    public static Intent newIntent(Context context, IntentGoodsDetailBean goods) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // The bean is read back with getSerializableExtra, so it must travel as a Serializable.
        intent.putExtra(INTENT_GOODS, goods);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter: this page makes no requests of its own.
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        nameText = (TextView) findViewById(R.id.tv_goods_detail_name);
        idText = (TextView) findViewById(R.id.tv_goods_detail_id);
        goodsImage = (ImageView) findViewById(R.id.img_goods_detail_pic);
    }

    @Override
    protected void initData() {
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) getIntent().getSerializableExtra(INTENT_GOODS);
        // Without the extra, the views keep whatever the layout gives them.
        if (goods != null) {
            nameText.setText(goods.getGoodsName());
            idText.setText(goods.getId());
            // Glide.with(this) ties the load to this activity's lifecycle.
            Glide.with(this).load(goods.getImage()).into(goodsImage);
        }
    }
}
