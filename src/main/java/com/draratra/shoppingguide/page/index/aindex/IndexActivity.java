/*
 * Runs the main screen's five bottom tabs. Each tab's fragment is created on first selection,
 * cached in tabFragments and afterwards only hidden or shown, so a tab keeps its state while
 * another is in front. currentFragment and currentIndex track the tab in front, and the back key
 * and new intents are routed to it. The activity is on the EventBus from onCreate to onDestroy,
 * and the home refresh hook lives in one listener slot.
 */
package com.draratra.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.data.prefs.AppSettings;
import com.draratra.shoppingguide.manager.DialogManager;
import com.draratra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.draratra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.draratra.shoppingguide.page.index.personal.IndexMineFragment;
import com.draratra.shoppingguide.page.index.shogakuin.IndexShogakuinFragment;
import com.draratra.shoppingguide.page.index.things.IndexPostThingsFragment;
import com.draratra.shoppingguide.page.index.things.ThingsIntroActivity;
import com.draratra.shoppingguide.widget.dialog.global.helper.GlobalDialogHelper;
import com.dtk.lib_base.entity.HomeAdSuperDialogPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部五个 Tab（首页、9.9、发圈、商学院、我的），页面经 show/hide 切换
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Index-aligned with TAB_IDS: the tag at index i names the fragment of tab i, and it is passed
     * to the home and 9.9 fragments as their argument.
     */
    private static final String[] TAB_TAGS = {
            "index_home", "index_nine", "index_things", "index_shogakuin", "index_mine"
    };

    private static final int[] TAB_IDS = {
            R.id.tv_index_tab_home,
            R.id.tv_index_tab_nine,
            R.id.tv_index_tab_things,
            R.id.tv_index_tab_shogakuin,
            R.id.tv_index_tab_mine
    };

    private final TextView[] tabViews = new TextView[TAB_IDS.length];
    private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    private Fragment currentFragment;
    /**
     * Starts at -1 so that the first selectTab(0) is not swallowed by the same-index check.
     */
    private int currentIndex = -1;
    private Runnable homeRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabViews[i] = (TextView) findViewById(TAB_IDS[i]);
            tabViews[i].setOnClickListener(this);
        }
        selectTab(0);
        // Registered after the first tab is in place and kept until onDestroy, so the queued ad
        // event can reach onHomeAdEvent.
        EventBus.getDefault().register(this);
        DialogManager.getInstance().enqueueHomeAdDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * DialogManager 排到主页广告：显示服务端的广告弹框，关闭时释放队列
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeAdEvent(HomeAdSuperDialogPoster poster) {
        GlobalDialogHelper.showHomeAdDialog(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * 切换到第 index 个 Tab：隐藏当前页面，显示（首次则添加）目标页面
     */
    public void selectTab(int index) {
        // Tapping the tab already in front does nothing: no reload and no intro.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment target = tabFragments[index];
        // A null slot means the tab was never opened, so its fragment is added under its tag;
        // later visits show the cached instance.
        if (target == null) {
            target = createTabFragment(index);
            tabFragments[index] = target;
            transaction.add(R.id.frame_index_content, target, TAB_TAGS[index]);
        } else {
            transaction.show(target);
        }
        // commitAllowingStateLoss lets the switch run after the state is saved, at the cost of
        // losing it on restore. The fields below change at once, before the transaction itself
        // executes.
        transaction.commitAllowingStateLoss();
        currentFragment = target;
        currentIndex = index;
        // Every tab view is reset, so exactly one is marked selected and coloured.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index
                    ? R.color.index_tab_text_selected : R.color.index_tab_text_normal));
        }
        // 发圈：引导未看过时打开引导页
        if (index == 2 && !AppSettings.isIntroShown()) {
            // Nothing here sets the flag. While it stays false, every switch to this tab opens the
            // intro again; e.g. 发圈, 首页, 发圈 opens it twice.
            startActivity(ThingsIntroActivity.newIntent(this));
        }
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case 1:
                return IndexNineNewFragment.newInstance(TAB_TAGS[index]);
            case 2:
                return IndexPostThingsFragment.newInstance();
            case 3:
                return new IndexShogakuinFragment();
            case 4:
                return new IndexMineFragment();
            default:
                return IndexHomeNewFragment.newInstance(TAB_TAGS[index]);
        }
    }

    /**
     * 返回键先交给当前页面处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the home and 9.9 fragments are asked, each through its own method. A true answer
        // consumes the key; anything else falls to the default handling.
        if (currentFragment instanceof IndexHomeNewFragment
                && ((IndexHomeNewFragment) currentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        if (currentFragment instanceof IndexNineNewFragment
                && ((IndexNineNewFragment) currentFragment).handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 新的 Intent（如推送）交给当前页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the fragment in front gets the intent, onNewIntent before handleIntent; hidden tabs
        // never see it.
        if (currentFragment instanceof BaseChildFragment) {
            ((BaseChildFragment) currentFragment).onNewIntent(intent);
            ((BaseChildFragment) currentFragment).handleIntent(intent);
        }
    }

    /**
     * 首页精选下拉刷新：刷新首页的用户状态（首页 Presenter 设置的监听）
     */
    public void onHomeRefresh() {
        LogUtil.debug("IndexActivity--onHomeRefresh");
        // There is one slot: a later setOnHomeRefreshListener replaces the earlier listener, and a
        // refresh before any listener is set does nothing.
        if (homeRefreshListener != null) {
            homeRefreshListener.run();
        }
    }

    public void setOnHomeRefreshListener(Runnable listener) {
        homeRefreshListener = listener;
    }
}
