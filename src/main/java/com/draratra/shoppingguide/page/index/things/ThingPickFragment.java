/*
 * Shows a set of child categories as swipeable pages, each page a ThingPickSubFragment built from
 * one child and the shared parent id, with a tab strip above the pages and a grid popup that jumps
 * to a chosen page. The parent id and child list arrive through the arguments bundle written by
 * newInstance and are read once when initView runs initIndicatorAndPager. The same list then feeds
 * the tab navigator, the pager adapter and the popup grid, so a list position is also a tab index
 * and a page index. The floating list buttons are updated through the two public update methods,
 * which hand the bound views to ExposureReporter.
 */
package com.draratra.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.util.ExposureReporter;
import com.draratra.shoppingguide.widget.RoundLineIndicator;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {


    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;

    /**
     * 弹出分类坠点
     */
    @Bind(R.id.pop_line)
    View pop_line;

    /**
     * 弹出分类箭头
     */
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;


    /**
     * 列表悬浮：回顶部、数量按钮
     */

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    /**
     * 弹出分类全部分类
     */

    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;


    /*分类item数据*/
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList;

    /**
     * Passed unchanged to every page fragment; null when the arguments carry no entry under this
     * key.
     */
    String parentId;

    /**
     * Hides the popup container only; the grid adapter stays attached to recycleView until the
     * next popup replaces it.
     */
    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(View view) {
        // A view keeps one click listener, so this replaces the debounced listener the binder
        // attached to the same arrow; both routes end in showCategoryPopup.
        img_arrow.setOnClickListener(v -> {
            showCategoryPopup();
        });
        initIndicatorAndPager();

    }

    private void initIndicatorAndPager() {
        // Arguments are absent when the fragment is created without newInstance; the null check
        // then leaves childList and parentId null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            childList = bundle.getParcelableArrayList(BundleKeys.CHILD_LIST);
            parentId = bundle.getString("parentId");
        }
        // Without a list the pager gets no adapter and the indicator no navigator, leaving an
        // empty page area, and the arrow then only shows a toast.
        if (childList == null) {
            return;
        }
        //初始化indicator
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the same list as ThingPickPagerAdapter.getCount, so
                // tabs and pages always match in number.
                return childList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title fades between the normal and selected colors as the pager scrolls, fed
                // by the ViewPagerHelper binding made at the end of this method.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                colorTransitionPagerTitleView.setText(childList.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(13);
                // Each tab selects the page at its own index, so tabs and pages must come from the
                // same list in the same order.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    viewpager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundLineIndicator roundLineIndicator = new RoundLineIndicator(context);
                roundLineIndicator.setMode(RoundLineIndicator.MODE_WRAP_CONTENT);
                // dip2px turns the 2dp line height and 8dp corner radius into pixels for the
                // current screen density.
                roundLineIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                roundLineIndicator.setRoundRadius(UIUtil.dip2px(context, 8));
                roundLineIndicator.setStartInterpolator(new AccelerateInterpolator());
                roundLineIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                return roundLineIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        //viewpager设置preload page
        viewpager.setOffscreenPageLimit(childList.size());
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        ThingPickPagerAdapter adapter = new ThingPickPagerAdapter(getChildFragmentManager(), parentId, childList);
        viewpager.setAdapter(adapter);

        // Binding last forwards the pager's scroll and selection events to the indicator, which
        // moves the line and recolors the titles.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Static, so it holds no reference to the enclosing fragment, only the id and the list it was
     * given.
     */
    private static class ThingPickPagerAdapter extends FragmentPagerAdapter {
        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children;
        String parentId;

        public ThingPickPagerAdapter(FragmentManager fm,
                                     String parentId,
                                     ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children) {
            super(fm);
            this.children = children;
            this.parentId = parentId;
        }


        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position yet, so each page is built once per position; the position maps
            // directly to the list index.
            return ThingPickSubFragment.newInstance(parentId, children.get(position));
        }


        @Override
        public int getCount() {
            return children.size();
        }
    }

    /**
     * Writes the two keys that initIndicatorAndPager reads back: renaming the list key on one side
     * only leaves the fragment with no pages, and renaming the id key passes null to every page.
     */
    public static ThingPickFragment newInstance(String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BundleKeys.CHILD_LIST, childList);
        args.putString("parentId", parentId);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An inner class, so each instance keeps a reference to the fragment; it renders each child as
     * one text cell of the popup grid.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ThingsCategoryBean.CategoriesBean.ChildBean bean) {
            bindName(holder, bean);
        }

        /**
         * The item layout must contain a TextView with id name, since the view found there is cast
         * to TextView.
         */
        protected void bindName(BaseViewHolder holder, ThingsCategoryBean.CategoriesBean.ChildBean bean) {
            ((TextView) holder.getView(R.id.name)).setText(bean.getName());
        }
    }


    /**
     * Builds a new layout manager and adapter on every call, so the grid always shows the list
     * held at that moment.
     */
    private void showCategoryPopup() {
        if (childList != null && childList.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);
            GridAdapter adapter = new GridAdapter(R.layout.user_item_text_things_category, childList);
            // Four columns, so 10 children give rows of 4, 4 and 2.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, OrientationHelper.VERTICAL, false);
            recycleView.setLayoutManager(manager);
            recycleView.setAdapter(adapter);
            // A grid position equals a tab and page index because all three share one list, so
            // tapping the sixth cell closes the popup and selects page 5.
            adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            // Reached when childList is null or empty.
            ToastUtil.show("暂无筛选数据");
        }
    }

    public void updateFloatButton(int totalOffset) {
        // totalOffset goes straight to ExposureReporter together with the count container and the
        // back-to-top button.
        ExposureReporter.updateFloatButtons(totalOffset, linearFloatBtnNum, linearFloatBtnToTop);
    }

    public void updateFloatButtonNum(int firstVisibleItemPosition, int dy, RecyclerView recyclerView) {
        // Runs the numbered update first, passing the fixed string "0", and then the offset-based
        // update with an offset of 0.
        ExposureReporter.updateFloatButtonsWithNum(firstVisibleItemPosition, "0", dy,
                relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        ExposureReporter.updateFloatButtons(0, linearFloatBtnNum, linearFloatBtnToTop);
    }
}
