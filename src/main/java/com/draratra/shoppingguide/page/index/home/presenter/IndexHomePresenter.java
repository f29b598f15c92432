/*
 * Drives the home screen. The constructor registers a refresh hook with the host IndexActivity and
 * fetches the search config, whose "words" array feeds a hint that rotates on the main looper.
 * loadCategories fills two index-aligned lists, titles and pages, and hands them to the pager and
 * tab layout. The category pop grid, selectTab and handlePushUrl read those same lists, so they
 * see nothing until categories load. The remaining loaders fill the float ad and the sign-in and
 * unread-message indicators.
 */
package com.draratra.shoppingguide.page.index.home.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONObject;
import com.draratra.shoppingguide.base.BaseFragment;
import com.draratra.shoppingguide.page.index.aindex.IndexActivity;
import com.draratra.shoppingguide.page.index.home.HomePickNewFragment;
import com.draratra.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.draratra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.draratra.shoppingguide.page.index.home.IndexHomeView;
import com.draratra.shoppingguide.page.index.home.util.CategoryPagerAdapter;
import com.draratra.shoppingguide.page.index.home.util.HomeApi;
import com.draratra.shoppingguide.util.intent.GlobalIntentUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Presenter：分类标签与页面、分类弹窗、搜索推荐词、签到与消息、悬浮广告
 */
public class IndexHomePresenter {

    private IndexHomeView view;
    /**
     * Bound to the main looper, so nextWord runs on the UI thread and may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * titles and pages grow together: the i-th title names the i-th page, and CategoryPagerAdapter
     * relies on that pairing.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Stays null until the search request succeeds; showWord and openSearch do nothing while it is
     * null.
     */
    private JSONObject search;
    private int wordIndex;
    /**
     * Each run re-posts itself after 3000 ms, so one post keeps the rotation going until
     * removeCallbacks stops it.
     */
    private final Runnable nextWord = new Runnable() {
        @Override
        public void run() {
            // With 3 words and wordIndex 2, this passes 3, which showWord wraps back to 0.
            showWord(wordIndex + 1);
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * 加载搜索推荐词；首页精选下拉刷新时刷新用户状态
     */
    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
        // The refresh hook is only installed when the host is IndexActivity; any other host never
        // triggers refreshUserState this way.
        if (view.getHostActivity() instanceof IndexActivity) {
            ((IndexActivity) view.getHostActivity()).setOnHomeRefreshListener(this::refreshUserState);
        }
        HomeApi.run(HomeApi.client(null).getHomeSearch(HomeApi.params(view.getHostActivity(), null)), result -> {
            search = result.getData();
            showWord(0);
        }, Throwable::printStackTrace);
    }

    /**
     * 开始轮播搜索推荐词：每 3 秒换一个
     */
    public void startAutoScroll() {
        // Removing any pending post first stops repeated calls from stacking several nextWord
        // chains, which would advance the hint faster than once every 3 seconds.
        handler.removeCallbacks(nextWord);
        handler.postDelayed(nextWord, 3000);
    }

    /**
     * 停止轮播搜索推荐词
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(nextWord);
    }

    private void showWord(int index) {
        List<String> words = search == null ? null : search.getJSONArray("words").toJavaList(String.class);
        if (words != null && !words.isEmpty()) {
            // The modulo keeps the index inside the list. For example, index 7 with 3 words gives
            // 1, which becomes the new wordIndex.
            wordIndex = index % words.size();
            view.getSearchRecommendText().setText(words.get(wordIndex));
        }
    }

    /**
     * 加载分类标签与页面：商品分类为精选页，Web 专栏分类（kind 1）为专栏页
     */
    public void loadCategories() {
        HomeApi.run(HomeApi.client(null).getHomeCategories(HomeApi.params(view.getHostActivity(), null)), result -> {
            for (JSONObject category : result.getData()) {
                String name = category.getString("name");
                // titles.size() is read before the add, so it equals the new page's position in
                // the pager. A kind of 1 passes the name as both title and column title. Every
                // other kind builds a pick page from the category id.
                pages.add(category.getIntValue("kind") == 1 ? HomeWebColumnFragment.newInstance(name, name, titles.size())
                        : HomePickNewFragment.newInstance(name, category.getString("id"), titles.size(), ""));
                titles.add(name);
            }
            view.getViewPager().setAdapter(new CategoryPagerAdapter(
                    view.getHostFragment().getChildFragmentManager(), titles, pages));
            view.getCustomTabLayout().setupWithViewPager(view.getViewPager());
        }, Throwable::printStackTrace);
    }

    /**
     * 加载分类弹窗：分类名称
     */
    public void loadCategoryPop() {
        // The adapter is backed by the titles list itself, so it is empty if this runs before
        // loadCategories has succeeded.
        view.getCategoryPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    /**
     * 加载悬浮广告：点击按其跳转打开，关闭按钮隐藏；布局的 tag 为未关闭的广告（精选页可见时据此重新显示）
     */
    public void loadFloatAd() {
        HomeApi.run(HomeApi.client(null).getHomeFloatAd(HomeApi.params(view.getHostActivity(), null)), result -> {
            View adLayout = IndexHomeNewFragment.getDragFloatAdLayout();
            ImageLoader.with(view.getHostActivity()).load(result.getData().getImage(), view.getFloatImageView());
            // The tag holds the ad data while the ad is open. The close click resets it to null,
            // which separates a dismissed ad from an open one.
            adLayout.setTag(result.getData());
            adLayout.setVisibility(View.VISIBLE);
            view.getFloatImageView().setOnClickListener(v -> jump(result.getData().getJump()));
            view.getFloatCloseLayout().setOnClickListener(v -> {
                adLayout.setTag(null);
                adLayout.setVisibility(View.GONE);
            });
        }, Throwable::printStackTrace);
    }

    /**
     * 加载签到状态与未读消息
     */
    public void loadSignState() {
        HomeApi.run(HomeApi.client(null).getHomeUserState(HomeApi.params(view.getHostActivity(), null)), result -> {
            // fastjson's getBooleanValue and getIntValue return false and 0 for missing keys. A
            // response without "signed" therefore shows the not-signed layout, and one without
            // "unread" hides the message dot.
            boolean signed = result.getData().getBooleanValue("signed");
            view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
            view.getNotSignBaseLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
            view.getMsgPointView().setVisibility(result.getData().getIntValue("unread") > 0 ? View.VISIBLE : View.GONE);
        }, Throwable::printStackTrace);
    }

    /**
     * 刷新用户状态：签到与消息
     */
    public void refreshUserState() {
        loadSignState();
    }

    public void onPageResume() {
        startAutoScroll();
    }

    public void onPagePause() {
        stopAutoScroll();
    }

    /**
     * 推送：第一页收到宿主的推送 Intent，按其地址加载（还没有页面时，第一页首次加载时读 pickUrl）
     */
    public void handlePushUrl(String url) {
        // The static pickUrl is set before anything else, so a first page that does not exist yet
        // can still pick up the address on its first load.
        HomePickPresenterImpl.pickUrl = url;
        BaseFragment first = selectTab(0);
        if (first != null) {
            // The host activity's current intent is forwarded, so the first page reacts to the
            // same push intent the host received.
            first.onNewIntent(view.getHostActivity().getIntent());
        }
    }

    /**
     * 切换到第 index 页标签
     *
     * @return 该页，分类还没有加载时为 null
     */
    public BaseFragment selectTab(int index) {
        // Before categories load, pages is empty and index 0 returns null without touching the
        // pager.
        if (index >= pages.size()) {
            return null;
        }
        // Passing false switches pages without the smooth-scroll animation.
        view.getViewPager().setCurrentItem(index, false);
        return pages.get(index);
    }

    /**
     * 打开搜索：服务端给出的搜索跳转
     */
    public void openSearch() {
        // Before the search config arrives, tapping search does nothing.
        if (search != null) {
            jump(search.getObject("jump", JumpBean.class));
        }
    }

    private void jump(JumpBean jumpBean) {
        GlobalIntentUtil.startJumpActivity(view.getHostActivity(), jumpBean, "");
    }
}
