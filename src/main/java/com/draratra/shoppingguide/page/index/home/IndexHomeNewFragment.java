/*
 * Runs the shop's home screen: a search bar, sign-in and message entries, a tab strip above a view
 * pager, a category grid that pops over the pager, and floating ad and button layouts.
 * inflateContentView inflates the layout and stores many views in static fields that other code
 * reads through static getters. onCreateView binds the @Bind fields, and initView wires the
 * listeners and starts the presenter's loads. The presenter reaches views back through the
 * IndexHomeView getters. setCategoryPopVisible keeps popState, isCategoryPopOpen, the button icon
 * and the second background overlay in step, and every navigation action calls it first.
 * Visibility changes go to the presenter and to an optional ResumePauseListener.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.local.prefs.PageStateStore;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.draratra.shoppingguide.page.personal.login.LoginActivity;
import com.draratra.shoppingguide.page.personal.msg.MessageActivity;
import com.draratra.shoppingguide.page.point.SignInActivity;
import com.draratra.shoppingguide.util.display.DisplayUtil;
import com.draratra.shoppingguide.util.stat.analytics.AnalyticsUtil;
import com.draratra.shoppingguide.util.stat.event.route.PageStatHelper;
import com.draratra.shoppingguide.util.stat.event.route.TrackEventBuilder;
import com.draratra.shoppingguide.widget.HackyViewPager;
import com.draratra.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexHomeNewFragment extends BaseChildFragment implements IndexHomeView, View.OnClickListener {


    /**
     * This flag is static, so one value is shared by every instance. onDestroyView resets it to
     * false.
     */
    public static boolean isPageActive = false;
    /**
     * 判断分类标签菜单是否展开的状态标志
     */
    public static boolean isCategoryPopOpen = false;
    /**
     * View
     */
    public static View normalBackgroundView;//背景总布局
    /**
     * Each inflateContentView call reassigns these statics. With several instances alive, they
     * point at the most recently inflated layout.
     */
    public static View normalBackgroundView1;//背景总布局
    public static View normalBackgroundView2;//背景总布局
    public static View bannerBackgroundView;//背景总布局
    public static LinearLayout pickFixationBase1;//布局
    public static LinearLayout pickFixationBase2;//布局
    /**
     * normalBackgroundView1 with pickFixationBase3, and normalBackgroundView2 with
     * pickFixationBase4, form two overlay pairs. setBackgroundAlpha1 and setBackgroundAlpha2
     * always switch each pair together.
     */
    public static LinearLayout pickFixationBase3;//布局
    public static LinearLayout pickFixationBase4;//布局
    public static LinearLayout floatBaseLayout;//悬浮广告布局
    /**
     * The private statics are reachable from outside only through the static getters below and
     * through view getters such as getStrategyBaseLayout.
     */
    private static View lineSnapTopView;//两图切换顶部线view
    private static View lineSnapBottomView;//两图切换底部线view
    private static LinearLayout strategyBaseLayout;//攻略total布局
    private static TextView floatNumCurrentText;//悬浮按钮指示当前数字
    private static TextView floatNumTotalText;//悬浮按钮指示总数
    private static LinearLayout floatBtnNumLayout;//悬浮按钮指示数字布局
    private static LinearLayout floatBtnToTopLayout;//悬浮按钮置顶布局
    private static RelativeLayout floatBtnLayout;//悬浮按钮布局
    /**
     * setCategoryPopVisible hides this layout (GONE) when the pop opens and shows it again when a
     * shown pop closes.
     */
    static LinearLayout dragFloatAdLayout;//可拖动浮窗广告
    /**
     * Layout
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到状态布局
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//已签到状态布局
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到gif
    @Bind(R.id.v_p_holder)
    View v_p_holder;//占位组件
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;//消息小点
    /**
     * Uses the same id as the static strategyBaseLayout. Unbinding nulls this bound copy but not
     * the static one.
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//横滑攻略商品total布局
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//分类按钮
    /**
     * 搜索栏顶部
     */
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;//顶部搜索栏布局
    /**
     * selectPage passes category grid positions straight to this pager as page indexes.
     */
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;//页面切换
    /**
     * 悬浮广告按钮
     */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//关闭浮窗广告
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//浮动广告图片
    /**
     * 分类popwindow
     */
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;//分类提示布局
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;//标签分类展开状态
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;
    /**
     * Object
     */
    private CustomTabLayout customTabLayout; // 主页导航条组件
    /**
     * A new animation is loaded on every open and every close, so a listener attached to it covers
     * only that one run.
     */
    private Animation popAnimation;
    private int statusBarHeight;
    /**
     * Holds 0 while the category pop is closed and 1 while it is open. Only initView and
     * setCategoryPopVisible set it. The category button reads it to decide whether a click opens
     * or closes the pop.
     */
    private int popState;
    private IndexHomePresenter presenter;
    /**
     * Optional. Every use is null-checked, so the fragment works without one.
     */
    private IndexHomeNewFragment.ResumePauseListener resumeListener; // 可视状态变化监听器

    /**
     * Static getters return whatever the latest inflateContentView stored, or null if no instance
     * has inflated its layout yet.
     */
    public static View getBannerBackgroundView() {
        return bannerBackgroundView;
    }

    public static View getNormalBackgroundView() {
        return normalBackgroundView;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * @param index 存入参数的tag
     * @return 主页Fragment
     */
    public static IndexHomeNewFragment newInstance(String index) {
        final IndexHomeNewFragment fragment = new IndexHomeNewFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("tag", index);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static View getLineSnapTopView() {
        return lineSnapTopView;
    }

    public static View getLineSnapBottomView() {
        return lineSnapBottomView;
    }

    public static View getStrategyBaseView() {
        return strategyBaseLayout;
    }

    public static LinearLayout getDragFloatAdLayout() {
        return dragFloatAdLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatNumCurrentText() {
        return floatNumCurrentText;
    }

    public static TextView getFloatNumTotalText() {
        return floatNumTotalText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Only exact 0 and 1 change visibility: 1 makes both views VISIBLE and 0 makes them GONE. A
     * value such as 0.5 changes only alpha and keeps the last visibility, so 0.5 applied after 0
     * stays invisible. The empty catch swallows failures such as a null view when called before
     * the statics are assigned.
     */
    private static void setBackgroundAlpha1(float alpha) {
        try {
            if (alpha == 1) {
                normalBackgroundView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBackgroundView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            // Alpha is applied in every case, after any visibility switch.
            normalBackgroundView1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same 0/1 rules as setBackgroundAlpha1, for the second overlay pair. The category
     * pop's open and close drive this pair, not the pager page.
     */
    private static void setBackgroundAlpha2(float alpha) {
        try {
            if (alpha == 1) {
                normalBackgroundView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBackgroundView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            normalBackgroundView2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * 返回键：分类标签展开时先收起
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the category pop is on screen closes it and returns true, consuming the key.
        // Back with the pop not shown returns false so the caller can go on handling it.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown also requires every ancestor to be visible, so a pop inside a hidden parent
            // counts as closed here.
            if (linearIndexHomePopBase.isShown()) {
                setCategoryPopVisible(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public void startAutoScroll() {
        // presenter is created in initPresenter. Before that, these calls do nothing instead of
        // throwing.
        if (presenter != null) {
            presenter.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (presenter != null) {
            presenter.stopAutoScroll();
        }
    }

    /**
     * fragment创建
     *
     * @param inflater
     * @param container
     * @return
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Binding happens after the base class has produced the root. The @Bind fields are null
        // until the next statement runs, so code that uses them must come later.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        /**
         * 绑定butterknife
         */
        ButterKnife.bind(this, root);

        // floatBaseLayout is looked up here rather than in inflateContentView. It gets a right
        // margin of 10 dp, converted to pixels by DisplayUtil.
        floatBaseLayout = (LinearLayout) root.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams oldLayoutParams = floatBaseLayout.getLayoutParams();
        // A view can have null params. wrap_content on both axes is then the fallback, so the
        // margin code below always has params to copy.
        if (oldLayoutParams == null) {
            oldLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewGroup.MarginLayoutParams newLayoutParams;
        // Existing margin params are edited in place and keep their other margins. Otherwise the
        // params are copied into new MarginLayoutParams with only the right margin set and the
        // other three at 0.
        if (oldLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            newLayoutParams = (ViewGroup.MarginLayoutParams) oldLayoutParams;
            newLayoutParams.rightMargin = DisplayUtil.dpToPx(10);
        } else {
            newLayoutParams = new ViewGroup.MarginLayoutParams(oldLayoutParams);
            newLayoutParams.setMargins(0, 0, DisplayUtil.dpToPx(10), 0);
        }
        // setLayoutParams is called even after the in-place edit because it makes the view request
        // a fresh layout pass.
        floatBaseLayout.setLayoutParams(newLayoutParams);

        return root;
    }

    /**
     * fragment创建
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to the base class. Inflating with attachToRoot false uses the container
        // only to build layout params.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        /**
         * 以下是创建过程中其他需要获取的组件
         */
        bannerBackgroundView = rootView.findViewById(R.id.v_home_all_bac_banner);//背景总布局
        normalBackgroundView = rootView.findViewById(R.id.v_home_all_bac_nor);//背景总布局
        normalBackgroundView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);//背景总布局
        normalBackgroundView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);//背景总布局
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start GONE with alpha 0. This only works after the four lookups
        // above; otherwise the calls fail quietly inside their catch.
        setBackgroundAlpha1(0);
        setBackgroundAlpha2(0);
        lineSnapTopView = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottomView = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Uses the same id as the bound field index_home_strategy_base, so both refer to the view
        // found in this root.
        strategyBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdLayout = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    /**
     * 创建Presenter
     */
    @Override
    public void initPresenter() {
        // This must run before initView, which calls presenter methods without a null check.
        presenter = new IndexHomePresenter(this);
    }


    /**
     * view创建之后
     */
    @Override
    protected void initView() {

        /* 动态设置标题部分的布局 **/
        statusBarHeight = DisplayUtil.getStatusBarHeight();
        // The top padding equals the status bar height, which moves the search bar content below
        // the status bar.
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        // The tab layout is inflated with attachToRoot false and added by hand, so it gets the
        // frame's layout params. The CustomTabLayout is then looked up inside the frame.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        customTabLayout = (CustomTabLayout) frame_index_home_tab_base
                .findViewById(R.id.index_home_custom_tab);

        customTabLayout.setTabTextSize(14, 14);
        // Passes a negative offset of 28 dp, converted to pixels, as the tab layout's scroll
        // offset.
        int scrollOffset = -DisplayUtil.dpToPx(28);
        customTabLayout.setScrollOffset(scrollOffset);

        // These calls come after customTabLayout is assigned, so getCustomTabLayout returns the
        // tab layout rather than null from here on.
        presenter.startAutoScroll();
        presenter.loadCategories();
        presenter.loadFloatAd();
        presenter.loadSignState();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // The icon and popState 0 set here describe the closed pop. setCategoryPopVisible keeps
        // them in step afterwards.
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        //分类标签按钮状态
        popState = 0;
        //关闭标签
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopVisible(false);
            }
        });
        // Taps on the pop's background close it, just like the dedicated close view.
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopVisible(false);
            }
        });
        /**
         * 打开分类标签弹窗点击事件
         */
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With popState 0, a click fills the grid, attaches its item listener and opens
                // the pop. With popState 1, it closes the pop and makes the pager not focusable.
                // Any other value does nothing.
                if (popState == 0) {
                    // pop:invisible;popState = 0<<<Click>>> show pop && popState = 1;
                    setupCategoryGrid();
                    setCategoryPopVisible(true);
                } else if (popState == 1) {
                    // pop:visible;popState = 1 <<<Click>>> dismiss pop && popState = 0;
                    setCategoryPopVisible(false);
                    indexHomeViewPager.setFocusable(false);

                }
            }
        });

        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On page 0, the fixed first-tab label turns white and overlay pair 1 is hidden.
                // On any later page, the label gets color_white_70 and overlay pair 1 is shown at
                // alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_white));
                    setBackgroundAlpha1(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_white_70));
                    setBackgroundAlpha1(1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The fixed first-tab button resets the tab strip scroll to the start, then closes the pop
        // and smooth-scrolls the pager to page 0.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        /**
         * gif图设置播放资源
         */
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
    }

    /**
     * 设置分类标签按钮状态：默认关闭
     */
    private void setCategoryPopVisible(boolean visible) {
        // The static flag takes the requested value even when the close branch finds nothing to
        // close.
        isCategoryPopOpen = visible;
        if (visible) {
            // Opening shows overlay pair 2, swaps the button icon, shows the pop base and plays
            // the show animation on the grid. It then hides the floating button with INVISIBLE,
            // which keeps its space, and removes the drag ad with GONE.
            setBackgroundAlpha2(1);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popAnimation);

            /**
             * 展开标签布局的时候显示分类提示
             */
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnLayout.setVisibility(View.INVISIBLE);//设置悬浮按钮不可视
            dragFloatAdLayout.setVisibility(View.GONE);//设置动态浮窗广告不可见
        } else {
            // The icon is reset on every close call. Everything else runs only when the pop is
            // actually shown, so a repeated close changes nothing beyond the icon and the flag.
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (linearIndexHomePopBase.isShown()) {
                setBackgroundAlpha2(0);
                // The drag ad comes back here. The floatBtnLayout hidden on open is not made
                // visible again in this method.
                dragFloatAdLayout.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                // The listener is attached right after startAnimation. Animation callbacks fire
                // when the animation runs on a later frame, so onAnimationStart is still
                // delivered.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        // The pop base stays visible until the dismiss animation ends, so taps
                        // during the animation still reach its close listener.
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState returns to 0 at once, not at animation end, so the category button can
                // open the pop again mid-dismiss.
                popState = 0;
            }
        }
    }

    /**
     * fragment可视
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AnalyticsUtil.trackPageView(activity.getApplicationContext(),
                "");
        try {
            // The presenter's resume and user-state refresh sit inside a catch that ignores any
            // exception, such as a null presenter. The listener is told afterwards.
            presenter.onPageResume();
            presenter.refreshUserState();
        } catch (Exception e) {
        }
        if (resumeListener != null) {
            resumeListener.onVisibilityChanged(true);
        }

    }

    /**
     * fragment不可视
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // When hiding, the listener hears first and the presenter pauses after, the reverse of the
        // order used when the fragment becomes visible.
        if (resumeListener != null) {
            resumeListener.onVisibilityChanged(false);
        }
        try {
            presenter.onPagePause();
        } catch (Exception e) {
        }
    }

    /**
     * 回调监听方法
     *
     * @param resumeListener
     */
    public void setResumeListener(ResumePauseListener resumeListener) {
        this.resumeListener = resumeListener;
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * activity onNewIntent()生命周期
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Acts only when the INTENT_FROM_TYPE extra is present and an IntentDataBean sits under
        // "intentBean", the same key onMessageClick writes.
        if (intent_from_type != null) {
            if (intentBean != null) {
                int type = intentBean.getType();
                // Type 6 closes the pop and hands the bean's URL to the presenter. Type 13 jumps
                // to page 0 without animation and forwards the whole intent to the object that
                // presenter.selectTab(0) returns. Other types are ignored.
                if (type == 6) {
                    //跳转主页URL
                    String url = intentBean.getUrl();
                    setCategoryPopVisible(false);
                    presenter.handlePushUrl(url);

                } else if (type == 13) {
                    //跳转到主页第一页
                    indexHomeViewPager.setCurrentItem(0, false);
                    //切换到第一页标签
                    presenter.selectTab(0).onNewIntent(intent);
                }
            }
        }
    }

    /**
     * fragment销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated binder. The static views, including
        // floatBaseLayout and strategyBaseLayout, keep their references.
        ButterKnife.unbind(this);
        PageStateStore.saveCurrentPage("-1");
        isPageActive = false;
    }

    @Override
    protected void initData() {

    }

    /**
     * 分类标签页面item点击事件
     *
     * @param position
     */
    private void selectPage(int position) {
        // Grid position N opens pager page N, so the grid items have to be in the same order as
        // the pager pages.
        setCategoryPopVisible(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * 设置分类标签页面
     */
    private void setupCategoryGrid() {

        // The presenter fills the grid on every open, and the item listener is replaced each time.
        presenter.loadCategoryPop();

        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectPage(position);
                // selectPage has already closed the pop by this point; the floating button is then
                // hidden again.
                floatBtnLayout.setVisibility(View.INVISIBLE);//设置悬浮按钮不可视
            }
        });
    }


    @Override
    public void onClick(final View v) {
        // Only the search, sign and message views register this fragment as their click listener,
        // in initView. Any other id falls through to default.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base://消息
                onMessageClick();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索
     */
    private void onSearchClick() {
        /**
         * 1、关闭标签布局
         *  2、跳转到搜索页
         */
        setCategoryPopVisible(false);

        presenter.openSearch();
    }

    /**
     * 消息
     */
    private void onMessageClick() {
        /**
         * 1、关闭标签布局
         *  2、进入消息
         */
        setCategoryPopVisible(false);

        //点击统计
        TrackEventBuilder eventBuilder = new TrackEventBuilder();
        // The builder's values are read straight back into trackPageEvent. The route built from
        // the module and page ids travels to MessageActivity inside an IntentDataBean.
        eventBuilder.setEventType("click");
        eventBuilder.setPageId("");
        eventBuilder.setModuleId("");
        eventBuilder.setEventMode("normal");
        PageStatHelper.trackPageEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getPageId(), eventBuilder.getModuleId(), eventBuilder.getEventMode(), eventBuilder.getExtra());
        String eventRoute = PageStatHelper.buildEventRoute(false, eventBuilder.getModuleId(), eventBuilder.getPageId());

        // Logged-in users go to the message screen. Everyone else gets the login screen, and this
        // code does not open the message screen afterwards.
        if (UserManager.getInstance().isLoggedIn(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = LoginActivity.createIntent(activity);
            activity.startActivity(intent);
        }

    }

    /**
     * 签到页面
     */
    private void onSignClick() {
        /**
         * 1、关闭标签布局
         *  2、跳转到签到页
         */
        setCategoryPopVisible(false);

        //点击统计
        TrackEventBuilder eventBuilder = new TrackEventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setPageId("");
        eventBuilder.setModuleId("");
        eventBuilder.setEventMode("normal");
        PageStatHelper.trackPageEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getPageId(), eventBuilder.getModuleId(), eventBuilder.getEventMode(), eventBuilder.getExtra());
        PageStatHelper.buildEventRoute(false, eventBuilder.getModuleId(), eventBuilder.getPageId());

        // Uses the same login gate as the message entry, but passes no route to SignInActivity.
        if (UserManager.getInstance().isLoggedIn(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = LoginActivity.createIntent(activity);
            activity.startActivity(intent);
        }
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    /**
     * 签到部分布局context
     *
     * @return
     */
    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_index_home_sign_base;
    }

    /**
     * 签到部分布局context
     *
     * @return
     */
    @Override
    public LinearLayout getNotSignBaseLayout() {
        return linear_index_home_not_sign_base;
    }

    /**
     * 签到部分布局Context
     *
     * @return
     */
    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    /**
     * 占位组件
     *
     * @return
     */
    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    /**
     * 消息部分布局context
     *
     * @return
     */
    @Override
    public LinearLayout getMsgBaseLayout() {
        return linear_index_home_msg_base;
    }

    /**
     * 消息部分布局小点
     *
     * @return
     */
    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * 横滑攻略布局context
     *
     * @return
     */
    @Override
    public LinearLayout getStrategyBaseLayout() {
        // Returns the static lookup, not the bound index_home_strategy_base; both are found by the
        // same id.
        return strategyBaseLayout;
    }

    /**
     * 横滑攻略部分按钮布局context
     *
     * @return
     */
    @Override
    public LinearLayout getStrategyBtnLayout() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return IndexHomeNewFragment.this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        // Returns null until initView has assigned it.
        return customTabLayout;
    }

    @Override
    public MyGridView getCategoryPopGrid() {
        return gidViewIndexHomePop;
    }

    /**
     * 悬浮广告
     *
     * @return
     */
    @Override
    public LinearLayout getFloatBaseLayout() {
        return floatBaseLayout;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }

    /**
     * 重置背景透明度
     */
    @Override
    public void resetBackgroundAlpha() {
        // Setting 1 and then 0 always leaves overlay pair 2 GONE with alpha 0, whatever its state
        // was before. Overlay pair 1 is left alone.
        try {
            setBackgroundAlpha2(1);
            setBackgroundAlpha2(0);
        } catch (Exception e) {
        }
    }

    /**
     * 设置回调监听
     */
    public interface ResumePauseListener {
        /**
         * Called with true at the end of onFragmentVisible and with false at the start of
         * onFragmentInvisible.
         */
        void onVisibilityChanged(boolean visible);
    }


}
