/*
 * Shows a category tab strip above a ViewPager and loads the categories lazily, once. initView
 * wires the status-bar fit and the retry click and then sets isPrepared. lazyLoad asks the
 * presenter for categories only while prepared and not yet loaded. The presenter answers through
 * showCategories, which either builds the MagicIndicator navigator and a FragmentPagerAdapter with
 * one ThingPickFragment per category, or falls back to the error state. loaded turns true only on
 * success, so a failed load can be tried again by the next lazyLoad or by the retry button.
 */
package com.draratra.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.things.contract.ThingsCategoryContract;
import com.draratra.shoppingguide.page.index.things.presenter.ThingsCategoryPresenterImpl;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;
import com.draratra.shoppingguide.widget.CategoryNavigator;
import com.draratra.shoppingguide.widget.ClipTitleView;
import com.draratra.shoppingguide.widget.RoundLineIndicator;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.LayoutUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页帖子
 */
public class IndexPostThingsFragment extends BaseMvpFragment implements ThingsCategoryContract.ThingsCategoryView {
    /**
     * Becomes true only after a non-empty category list arrives; lazyLoad checks it so a
     * successful load is not repeated.
     */
    private boolean loaded;

    @Bind(R.id.main_indicator)
    MagicIndicator mainIndicator;
    @Bind(R.id.img_tip)
    AppCompatImageView imgTip;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.layoyt_main_indicator)
    RelativeLayout layoyt_main_indicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another ThingsCategoryPresenterImpl.
        return newPresenter();
    }

    @OnClick({R.id.img_tip})
    void onTip() {
        // Opens the in-app web page, passing a title, an address and a type as extras.
        Intent intent = new Intent(mActivity, WebViewNativeActivity.class);
        intent.putExtra("intent_title", "素材圈教程");
        intent.putExtra("intent_webview_address", "http://docs.example/wx_msgs/spview/8877593/3765643");
        intent.putExtra("intent_type", 30000);
        mActivity.startActivity(intent);
    }

    public static IndexPostThingsFragment newInstance() {
        Bundle bundle = new Bundle();
        IndexPostThingsFragment fragment = new IndexPostThingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected ThingsCategoryPresenterImpl newPresenter() {
        return new ThingsCategoryPresenterImpl();
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set at the end of initView, so a call made before the views are bound does
        // nothing.
        if (isPrepared && !loaded) {
            loadCategories();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_post_things;
    }

    @Override
    protected void initView(View view) {
        LayoutUtil.fitStatusBar(mActivity, layoyt_main_indicator, false);
        // The retry click skips the loaded check and always sends a new request.
        loadStatusView.setRetryClickListener(view1 -> loadCategories());
        // Set last, so lazyLoad cannot reach loadStatusView before the retry listener is wired.
        isPrepared = true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求接口
     */
    private void loadCategories() {
        // The cast holds because createPresenter returns newPresenter(), whose declared type is
        // ThingsCategoryPresenterImpl.
        loadStatusView.showLoading();
        ((ThingsCategoryPresenterImpl) getPresenter()).requestCategories(getActivity());
    }

    /**
     * 构建标题
     */
    private void buildIndicator(ArrayList<ThingsCategoryBean.CategoriesBean> categories) {
        mainIndicator.setBackgroundColor(Color.WHITE);
        CategoryNavigator navigator = new CategoryNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null guard makes the navigator draw no titles, so getTitleView is not asked
                // for any index.
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipTitleView titleView = new ClipTitleView(context);
                // The navigator index equals the pager position, so tapping a title selects that
                // category's page.
                titleView.setText(categories.get(index).getName());
                titleView.setTextSize(UIUtil.dip2px(context, 15));
                titleView.setTextColor(Color.parseColor("#333333"));
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundLineIndicator indicator = new RoundLineIndicator(context);
                // Worked example: 22dp high with a 0dp border gives lineHeight 22dp, a radius of
                // 11dp and a Y offset of 11dp; at density 2.0 that is about 44px, 22px and 22px.
                float navigatorHeight = UIUtil.dip2px(context, 22);
                float borderWidth = UIUtil.dip2px(context, 0);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(navigatorHeight / 2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(navigator);
        // An offscreen limit equal to the category count keeps each page alive once it is created,
        // so with 5 categories switching tabs does not rebuild pages.
        viewpager.setOffscreenPageLimit(categories.size());
        viewpager.setAdapter(new ThingsPagerAdapter(getChildFragmentManager(), categories));
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator
        // so the tabs follow swipes.
        ViewPagerHelper.bind(mainIndicator, viewpager);
    }

    /**
     * 加载分类菜单
     */
    @Override
    public void showCategories(ThingsCategoryBean bean) {
        //如果数据非法，则显示错误信息
        if (bean == null || bean.getCategories() == null || bean.getCategories().isEmpty()) {
            // A null bean, a null list and an empty list all end in the same error state, and
            // loaded stays false so a retry is possible.
            showError(new Throwable());
        } else {
            // Set before building, and only on this path, so later lazyLoad calls skip the
            // request.
            loaded = true;
            buildIndicator(bean.getCategories());
            // Content is shown only after the indicator and pager are in place.
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Every failure shows the same error view; the throwable itself is not used.
        loadStatusView.showError();
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * ViewPager 适配器
     */
    private static class ThingsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The constructor replaces this empty default with the list it is given.
         */
        private ArrayList<ThingsCategoryBean.CategoriesBean> categories = new ArrayList<>();


        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the position yet.
            return createPage(position);
        }

        public ThingsPagerAdapter(FragmentManager fm, ArrayList<ThingsCategoryBean.CategoriesBean> categories) {
            super(fm);
            this.categories = categories;
        }


        public ThingPickFragment createPage(int position) {
            // Each page is built from its category's id and child data, read at the same index the
            // tab uses.
            return ThingPickFragment.newInstance(categories.get(position).getId(), categories.get(position).getChild());
        }

        @Override
        public int getCount() {
            // Matches the navigator's count, so tabs and pages line up one to one.
            return categories.size();
        }
    }
}
