package com.draratra.shoppingguide.page.rank;

import android.content.Context;
import android.content.Intent;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * @desc   : 疯抢榜页面
 * <p>
 * Hosts one {@link SnapUpListFragment} for the rank category of the intent, with the goods to
 * scroll to (optional), and gives it the exposure values it reports.
 */
public class SnapUpActivity extends BaseMvpActivity {

    public static final String INTENT_RANK_CATEGORY_ID = "rank_category_id";
    public static final String INTENT_GOODS_ID = "goods_id";

    private static final String PAGE_NAME = "疯抢榜";

    /**
     * Set in initData. The exposure getters read it, so before then they report 0.
     */
    private int rankCategoryId;

    /**
     * 打开疯抢榜
     *
     * @param rankCategoryId 榜单分类 ID
     * @param goodsId        要定位的商品 ID，可为 null
     */
    public static Intent newIntent(Context context, int rankCategoryId, String goodsId) {
        Intent intent = new Intent(context, SnapUpActivity.class);
        intent.putExtra(INTENT_RANK_CATEGORY_ID, rankCategoryId);
        intent.putExtra(INTENT_GOODS_ID, goodsId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initData() {
        // A missing extra gives -1, which is passed to the fragment and the exposure tag and route
        // as is.
        rankCategoryId = getIntent().getIntExtra(INTENT_RANK_CATEGORY_ID, -1);
        // May be null. It is handed to the fragment unchanged.
        String goodsId = getIntent().getStringExtra(INTENT_GOODS_ID);
        // commitAllowingStateLoss does not throw after the state is saved, but the fragment may
        // then be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_snap_up_container,
                        SnapUpListFragment.newInstance(rankCategoryId, PAGE_NAME, 0, "", goodsId))
                .commitAllowingStateLoss();
    }

    /**
     * 曝光页面
     */
    public String getExposurePage() {
        return PAGE_NAME;
    }

    /**
     * 曝光来源
     */
    public String getExposureSource() {
        return "snap_up_list";
    }

    /**
     * 曝光标签：榜单分类 ID
     */
    public String getExposureTag() {
        // Category 5 gives tag "5" and route "疯抢榜/5".
        return String.valueOf(rankCategoryId);
    }

    /**
     * 曝光路径
     */
    public String getExposureRoute() {
        return PAGE_NAME + "/" + rankCategoryId;
    }

    /**
     * 曝光事件 ID
     */
    public String getExposureEventId() {
        return "page_snap_up";
    }
}
