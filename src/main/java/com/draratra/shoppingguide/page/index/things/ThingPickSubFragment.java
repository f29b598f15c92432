/*
 * Shows one sub-category of goods posts as a paged, pull-to-refresh list and handles the actions
 * on each post: copying its text, opening its images, video or goods detail page, and saving or
 * sharing its media. loadData starts the first request through the presenter once the views are
 * ready and the tab is visible; showGoodsThings and showError receive the results and drive the
 * adapter, the refresh layout and the status view. Sharing runs as a chain: the share dialog
 * stores the choice in shareChannel, saveImages fills savedImagePaths, saveVideo may follow, and
 * shareToChannel reads both fields to build the outgoing intent. Share, paste and detail actions
 * require a logged-in user with proxy enabled.
 */
package com.draratra.shoppingguide.page.index.things;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.model.GoodsThingMutiEntity;
import com.draratra.shoppingguide.model.IntentGoodsDetailBean;
import com.draratra.shoppingguide.network.ApiClient;
import com.draratra.shoppingguide.page.detail.bean.DetailShareBean;
import com.draratra.shoppingguide.page.index.things.adapter.GoodsThingsMultiAdapter;
import com.draratra.shoppingguide.page.index.things.contract.GoodsThingsContract;
import com.draratra.shoppingguide.page.index.things.presenter.ThingPickPresenter;
import com.draratra.shoppingguide.page.personal.login.LoginActivity;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.util.MediaScanner;
import com.draratra.shoppingguide.util.ShareUriUtil;
import com.draratra.shoppingguide.util.clipboard.ClipboardUtil;
import com.draratra.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.draratra.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.draratra.shoppingguide.util.update.DownloadStatsUtil;
import com.draratra.shoppingguide.util.update.FileDirUtil;
import com.draratra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.draratra.shoppingguide.util.navigation.LoginGuard;
import com.draratra.shoppingguide.util.recycler.LinertSpaceItemDecoration;
import com.draratra.shoppingguide.util.stat.event.route.PageStatHelper;
import com.draratra.shoppingguide.util.stat.event.route.TrackEventBuilder;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.common.image_broser.ImageBroserActivity;
import com.dtk.download.task.DownloadListener;
import com.dtk.download.task.DownloadTask;
import com.dtk.download.task.DownloadTaskBuilder;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.entity.ShareChanelLocalBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.file.BitmapFileUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.AppInstallUtil;
import com.dtk.lib_base.utinity.ImageUrlUtil;
import com.dtk.lib_net.util.RequestParamUtil;
import com.dtk.lib_video.FullScreenActivity;
import com.dtk.lib_view.dialog.LoadingDialog;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ThingPickSubFragment extends BaseMvpFragment
        implements GoodsThingsContract.GoodsThingsView {

    /**
     * The view fields are package-private so the generated ViewBinder can assign and clear them;
     * they are null before binding and after unbind.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    /**
     * Created in initViews; loadData and every listener dereference it, so loadData must not run
     * before initViews.
     */
    private GoodsThingsMultiAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * currentPage is the next page to request: it starts at firstPage, goes up by one after each
     * non-empty result and is reset by pull-to-refresh.
     */
    private int firstPage = 1;
    private int currentPage = firstPage;
    /**
     * Decides whether the next result replaces the list (true) or is appended (false); it starts
     * true so the first result replaces.
     */
    private boolean refreshing = true;

    /**
     * Read from the arguments in loadData and sent with every page request; requestPage needs
     * childBean to be non-null.
     */
    private String parentId;
    private ThingsCategoryBean.CategoriesBean.ChildBean childBean;

    /**
     * The channel chosen in the share dialog, kept across the asynchronous save steps so
     * shareToChannel can read it after the images or the video finish.
     */
    private ShareChanelLocalBean shareChannel;

    /**
     * Both flags last as long as the fragment instance: once the user confirms a non-Wi-Fi
     * download, later shares skip the dialog, and the traffic toast for video shows only before
     * the first non-Wi-Fi play.
     */
    private boolean wifiDownloadConfirmed = false;
    private boolean videoWarningShown = false;

    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the child category as a parcelable and parentId under the literal key "parentId";
     * loadData reads them back with the same keys, so both sides must change together.
     */
    public static ThingPickSubFragment newInstance(String parentId, ThingsCategoryBean.CategoriesBean.ChildBean childBean) {
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_BEAN, childBean);
        args.putString("parentId", parentId);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the first page only when the arguments hold a child category, the base class marks
     * the fragment both visible and prepared, and the list is still empty, so returning to a tab
     * that already shows data does not refetch. It dereferences adapter and relies on initViews,
     * which sets isPrepared right before calling it.
     */
    @Override
    protected void loadData() {
        if (getArguments() != null) {
            childBean = getArguments().getParcelable(BundleKeys.KEY_BEAN);
            parentId = getArguments().getString("parentId");
            if (childBean != null) {
                if (isVisibleToUser && isPrepared) {
                    if (adapter.getData().isEmpty()) {
                        loadStatusView.showLoading();
                        ((ThingPickPresenter) presenter).requestGoodsThings(getActivity(), currentPage, parentId, childBean.getId());
                    }
                }
            }
        }
    }

    protected ThingPickPresenter newPresenter() {
        return new ThingPickPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick;
    }

    @Override
    protected void initViews(View view) {
        // Registers only when not already registered, since initViews runs again for a recreated
        // view after onDestroyView has unregistered, and registering the same subscriber twice
        // makes EventBus throw.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        adapter = new GoodsThingsMultiAdapter(getActivity().getApplicationContext(), null);

        // Adds the 10dp spacing decoration only when none is attached, so running setup again on
        // the same list does not double the gaps.
        if (swipeTarget.getItemDecorationCount() == 0) {
            swipeTarget.addItemDecoration(new LinertSpaceItemDecoration(
                    getActivity(), net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(getActivity(), 10.0)));
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(adapter);
        // Load more appends: with refreshing false, showGoodsThings calls addData with the page
        // held in currentPage.
        adapter.setOnLoadMoreListener(() -> {
            refreshing = false;
            requestPage();
        }, swipeTarget);
        adapter.disableLoadMoreIfNotFullPage();
        // Pull-to-refresh resets to the first page and clears the list before requesting, so the
        // result replaces it. Example: after pages 1 and 2 have loaded, currentPage is 3; refresh
        // sets it to 1 and the next result becomes the whole list.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            refreshing = true;
            currentPage = firstPage;
            adapter.setNewData(null);
            requestPage();
        });
        // Child clicks are routed by the clicked view id; share, paste and goods detail require
        // login and proxy, while video and image views do not.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (view1.getId() == R.id.layout_share_count) {//分享
                // The share is tracked before the login checks, so it is recorded even for users
                // who are then sent to login.
                if (adapter.getItem(position).getGoodsThingsBean().getGoods() != null) {
                    trackGoodsShare(adapter.getItem(position).getGoodsThingsBean().getGoods().getGoodsid());
                }
                // A user who is not logged in goes to login; a logged-in user without proxy
                // enabled gets the guide instead; only after both checks does the action run.
                if (!UserManager.getInstance().isLoggedIn(activity)) {
                    activity.startActivity(LoginActivity.newIntent(activity, null));
                } else {
                    if (!UserManager.getInstance().isProxyEnabled(activity)) {
                        LoginGuard.showGuide(activity);
                    } else {
                        String content = adapter.getItem(position).getGoodsThingsBean().getContent();
                        ClipboardUtil.copy(content);
                        ToastUtil.show("文案复制成功!");

                        // The text is copied first. On Wi-Fi the share dialog opens at once; off
                        // Wi-Fi the user is asked, and after one confirmation later shares go
                        // straight through.
                        if (isWifiConnected(getActivity())) {
                            shareGoods(adapter.getItem(position).getGoodsThingsBean(), getChildFragmentManager());
                        } else {
                            if (!wifiDownloadConfirmed) {
                                showNonWifiDialog(adapter.getItem(position).getGoodsThingsBean(), getChildFragmentManager());
                            } else {
                                shareGoods(adapter.getItem(position).getGoodsThingsBean(), getChildFragmentManager());
                            }
                        }
                    }
                }

            } else if (view1.getId() == R.id.layout_video) {
                // The video plays in either case; off Wi-Fi the traffic toast appears only before
                // the first such play, because the flag is set right after.
                if (isWifiConnected(getActivity())) {
                    FullScreenActivity.start(getActivity(), adapter.getItem(position).getGoodsThingsBean().getVideo_url(), "", "");
                } else {
                    if (!videoWarningShown) {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "当前处于非WIFI模式，请注意流量哦！", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    videoWarningShown = true;
                    FullScreenActivity.start(getActivity(), adapter.getItem(position).getGoodsThingsBean().getVideo_url(), "", "");
                }
            } else if (view1.getId() == R.id.tv_paste) {//粘贴
                if (!UserManager.getInstance().isLoggedIn(activity)) {
                    activity.startActivity(LoginActivity.newIntent(activity, null));
                } else {
                    if (!UserManager.getInstance().isProxyEnabled(activity)) {
                        LoginGuard.showGuide(activity);
                    } else {
                        // Share type "1" with attached goods fetches a fresh code and merges it
                        // into the comment; type "1" without goods does nothing; any other type
                        // copies the comment as is.
                        String share_type = adapter.getItem(position).getGoodsThingsBean().getShare_type();
                        if (!TextUtils.isEmpty(share_type) && TextUtils.equals("1", share_type)) {
                            if (adapter.getItem(position).getGoodsThingsBean().getGoods() != null) {
                                copyCommentWithCoupon(adapter.getItem(position).getGoodsThingsBean().getComment(),
                                        adapter.getItem(position).getGoodsThingsBean().getGoods().getId());
                            }
                        } else {
                            String comment = adapter.getItem(position).getGoodsThingsBean().getComment();
                            ClipboardUtil.copy(comment);
                            ToastUtil.show("评论复制成功");
                        }

                    }
                }
            } else if (view1.getId() == R.id.layout_things_goods) {//详情
                // Tracked before the login checks, the same as sharing.
                if (adapter.getItem(position).getGoodsThingsBean().getGoods() != null) {
                    trackGoodsClick(adapter.getItem(position).getGoodsThingsBean().getGoods().getGoodsid());
                }
                if (!UserManager.getInstance().isLoggedIn(activity)) {
                    activity.startActivity(LoginActivity.newIntent(activity, null));
                } else {
                    if (!UserManager.getInstance().isProxyEnabled(activity)) {
                        LoginGuard.showGuide(activity);
                    } else {
                        // Opens the detail page with the goods id and a fixed from-type value;
                        // posts without goods do nothing here.
                        if (adapter.getItem(position).getGoodsThingsBean().getGoods() != null) {
                            GoodsThingsBean.Data.GoodsBean goodsBean = adapter.getItem(position).getGoodsThingsBean().getGoods();
                            IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                            goodsDetailBean.setId(goodsBean.getId());
                            goodsDetailBean.setFromType(20011);

                            TrackEventBuilder builder = new TrackEventBuilder();
                            builder.setEventType("click");
                            builder.setEventName("发现好货列表");
                            builder.setPageName("首页/首页顶部分类1");
                            Properties properties = new Properties();
                            properties.put("gid", goodsBean.getGoodsid());
                            builder.setProperties(properties);

                            GoodsDetailNavigator.toGoodsDetail(getActivity(), goodsDetailBean, null);
                        }
                    }
                }
            } else if (view1.getId() == R.id.img_one) {
                // Opens the image browser with only the first URL of the comma-separated list, at
                // index 0; an empty list opens nothing.
                List<String> imgList = new ArrayList<>();
                String sharePic = adapter.getItem(position).getGoodsThingsBean().getShare_pic();
                if (!TextUtils.isEmpty(sharePic)) {
                    imgList.add(sharePic.split(",")[0]);
                    getActivity().startActivity(ImageBroserActivity.newIntent(getActivity(), imgList, 0));

                }
            }
        });

        // Opens the image browser with every comma-separated URL of the post, starting at the
        // tapped image's index. Example: "a,b,c" tapped at index 1 opens b, with a and c
        // reachable.
        adapter.setItemClickListener((adapter1, position, imagePosition) -> {
            String share_pic = adapter.getItem(position).getGoodsThingsBean().getShare_pic();
            String[] split = share_pic.split(",");
            List<String> imgs = new ArrayList<>();
            imgs.addAll(Arrays.asList(split));
            Intent intent = ImageBroserActivity.newIntent(getActivity(), imgs, imagePosition);
            getActivity().startActivity(intent);
        });

        // A long press on the description copies the post text and returns true to consume the
        // event; other views return false so their long press is left unhandled here.
        adapter.setOnItemChildLongClickListener((adapter1, view1, position) -> {
            if (view1.getId() == R.id.tv_desc) {
                if (adapter.getItem(position).getGoodsThingsBean() != null) {
                    ClipboardUtil.copy(adapter.getItem(position).getGoodsThingsBean().getContent());
                    ToastUtil.show("文案复制成功!");
                }
                return true;
            }
            return false;
        });

        // On API 24 and above, installs a VM policy built from the default builder; it applies to
        // the whole process, not only this fragment, and replaces any policy set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        setupScrollTracking();

        // Retry requests the same currentPage again, since a failed request never advances it.
        loadStatusView.setRetryClickListener(v -> requestPage());
        // isPrepared must be set before loadData, which checks it.
        isPrepared = true;
        loadData();
    }

    /**
     * Requests currentPage for the stored category; childBean must already have been read from the
     * arguments by loadData.
     */
    private void requestPage() {
        ((ThingPickPresenter) presenter).requestGoodsThings(getActivity(), currentPage, parentId, childBean.getId());
    }

    /**
     * Redraws every row on the main thread after a login event so rows that depend on login state
     * update; adapter can still be null because registration happens before it is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * Handles a page result. A non-empty result becomes typed rows (video 3, one image 1, several
     * or no images 2, with a video taking precedence over images); the rows replace the list when
     * refreshing and are appended otherwise, and currentPage advances. An empty result on the
     * first page ends loading and shows the empty view; on later pages the adapter shows its
     * no-more footer. Example: page 2 with one video post and one post with "a,b" appends rows of
     * types 3 and 2 and sets currentPage to 3.
     */
    @Override
    public void showGoodsThings(ArrayList<GoodsThingsBean.Data> entityList) {
        swipeToLoadLayout.setRefreshing(false);
        loadStatusView.showContent();
        if (entityList != null && !entityList.isEmpty()) {
            ArrayList<GoodsThingMutiEntity> dataList = new ArrayList<>();
            for (GoodsThingsBean.Data entity : entityList) {
                {
                    // verify the entity is video ,single image ,multi images
                    if (!TextUtils.isEmpty(entity.getVideo_url())) {
                        dataList.add(new GoodsThingMutiEntity(3, entity));
                    } else {
                        String share_pic = entity.getShare_pic();
                        if (!TextUtils.isEmpty(share_pic)) {
                            String[] split = share_pic.split(",");
                            if (split.length == 1) {
                                dataList.add(new GoodsThingMutiEntity(1, entity));
                            } else {
                                dataList.add(new GoodsThingMutiEntity(2, entity));
                            }
                        } else {
                            dataList.add(new GoodsThingMutiEntity(2, entity));
                        }

                    }
                }
            }
            // refreshing is cleared here so later results append until a refresh sets it again.
            if (refreshing) {
                refreshing = false;
                adapter.setNewData(dataList);
            } else {
                adapter.addData(dataList);
            }
            loadStatusView.showContent();
            // Finishing the load-more state lets the adapter ask for the next page when the end is
            // reached again.
            adapter.loadMoreComplete();
            currentPage++;
        } else { //数据为空(返回空数据or请求第一页数据为空)
            if (currentPage == firstPage) {
                adapter.loadMoreEnd();
                loadStatusView.showEmpty();
            } else {
                adapter.loadMoreEnd("没有更多了~");
            }
        }
    }

    /**
     * Confirming sets wifiDownloadConfirmed and continues with shareGoods; cancelling only closes
     * the dialog.
     */
    private void showNonWifiDialog(final GoodsThingsBean.Data entity, FragmentManager fragmentManager) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        builder.setMessage("非WIFI环境，确认要下载吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //用户确认非WIFI环境下载
                wifiDownloadConfirmed = true;
                shareGoods(entity, fragmentManager);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Shows the share dialog, telling it whether the post has a video. The choice is kept in
     * shareChannel: the save-video label with a video saves only the video, the save-image label
     * saves only the images, and any other channel saves the images and goes on to share. The
     * dialog is dismissed after each choice.
     */
    public void shareGoods(final GoodsThingsBean.Data entity, FragmentManager fragmentManager) {

        final ThingShareDialogFragment shareDialogFragment = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(entity.getVideo_url()));
        shareDialogFragment.show(fragmentManager, "ThingShareDialogFragment");
        shareDialogFragment.setCancelable(true);

        shareDialogFragment.setOnChannelSelectListener(channelBean -> {
            shareChannel = channelBean;
            if (channelBean.getLabel().equals("保存视频") && !TextUtils.isEmpty(entity.getVideo_url())) {
                //保存视频
                saveVideoWithPermission(entity.getVideo_url());
            } else if (channelBean.getLabel().equals("保存图片")) {
                saveImagesWithPermission(entity, false);
            } else {
                //去分享
                saveImagesWithPermission(entity, true);
            }
            shareDialogFragment.dismiss();
        });

    }

    /**
     * Local paths of the images saved for the current share; cleared at the start of each
     * saveImages and read by shareToChannel to build the share URIs.
     */
    List<String> savedImagePaths = new ArrayList<>();

    /**
     * Loads each comma-separated image of the post through Glide and saves each bitmap as it
     * arrives. Completion is detected by count: when savedImagePaths holds as many paths as there
     * are URLs, the success toast shows and the chain moves on. Example: "a,b,c" starts three
     * loads, and whichever finishes third triggers the next step. If any load fails, the count
     * never reaches the total and the chain stops after the failure toast. An empty share_pic does
     * nothing.
     */
    private void saveImages(final GoodsThingsBean.Data entity, final boolean needShare) {

        String share_pic = entity.getShare_pic();
        if (!TextUtils.isEmpty(share_pic)) {
            savedImagePaths.clear();

            String prefix = "guide";
            String suffix = "_img.jpg";

            String[] split = share_pic.split(",");
            List<String> imgList = new ArrayList<>();
            for (String tmp : split) {
                imgList.add(tmp);
            }

            for (int i = 0; i < imgList.size(); i++) {
                final String s = imgList.get(i);
                String picUrl = ImageUrlUtil.formatUrl(s);
                Glide.with(getActivity()).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        // Each bitmap is saved with quality 85 and a name built from the time in
                        // milliseconds and the count saved so far, so two images finishing in the
                        // same millisecond get different file names.
                        String imgPath = BitmapFileUtil.saveBitmap(getActivity().getApplication(), bitmap, 85, prefix + System.currentTimeMillis() + "_" + savedImagePaths.size() + suffix);
                        savedImagePaths.add(imgPath);

                        if (savedImagePaths.size() == imgList.size()) {
                            Toast toast1 = Toast.makeText(getActivity().getApplicationContext(), "图片保存成功", Toast.LENGTH_SHORT);
                            toast1.show();
                            // With needShare and a video, the video is downloaded next and
                            // saveVideo's success calls shareToChannel; otherwise sharing runs
                            // now. For the save-image choice shareToChannel returns at once,
                            // because it filters that label.
                            if (needShare && !TextUtils.isEmpty(entity.getVideo_url())) {
                                //存在视频,去下载视频
                                saveVideo(entity.getVideo_url());
                            } else {
                                shareToChannel();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Toast toast1 = Toast.makeText(getActivity().getApplicationContext(), "资源图片下载失败", Toast.LENGTH_SHORT);
                        toast1.show();
                    }
                });
            }
        }
    }

    /**
     * Requests read and write storage permission through RxPermissions, whose result is true only
     * when both are granted; the subscription is handed to addDisposable.
     */
    private void saveImagesWithPermission(final GoodsThingsBean.Data entity, final boolean needShare) {
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveImages(entity, needShare);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请授权存储权限", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }));
    }

    /**
     * The final share step. Nothing happens when no channel was chosen or when the choice was one
     * of the two save labels; otherwise a channel dialog is shown, and its click builds the
     * intent.
     */
    private void shareToChannel() {
        if (shareChannel == null) {
            return;
        }

        if (!shareChannel.getLabel().equals("保存视频") && !shareChannel.getLabel().equals("保存图片")) {
            final ThingShareChanelDialogFragment thingShareChanelDialogFragment = ThingShareChanelDialogFragment.newInstance(shareChannel);
            thingShareChanelDialogFragment.show(getChildFragmentManager(), "thingShareChanelDialogFragment");
            thingShareChanelDialogFragment.setClickListener(v -> {
                Intent share_intent = new Intent();
                if (shareChannel.getLabel().equals("微信")) {
                    //判断是否有微信客户端
                    if (AppInstallUtil.isWeChatInstalled(getActivity())) {

                        ArrayList<Uri> uriList = ShareUriUtil.toUris(getActivity(), savedImagePaths);

                        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        share_intent.setComponent(component);

                        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share_intent.setType("image/*");
                        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

                        startActivity(share_intent);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请先安装微信", Toast.LENGTH_SHORT);
                        toast.show();
                    }

                } else if (shareChannel.getLabel().equals("朋友圈")) {
                    if (AppInstallUtil.isWeChatInstalled(getActivity())) {
                        Intent intent = new Intent();
                        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(component);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请先安装微信", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else if (shareChannel.getLabel().equals("微博")) {
                    if (AppInstallUtil.isWeiboInstalled(getActivity())) {

                        ArrayList<Uri> uriList = ShareUriUtil.toUris(getActivity(), savedImagePaths);

                        Intent intent = new Intent();
                        intent.setPackage("com.sina.weibo");

                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("image/*");

                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请先安装微博", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else if (shareChannel.getLabel().equals("QQ")) {
                    if (AppInstallUtil.isQQInstalled(getActivity())) {

                        ArrayList<Uri> uriList = ShareUriUtil.toUris(getActivity(), savedImagePaths);

                        Intent intent = new Intent();
                        ComponentName component = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        intent.setComponent(component);//qq分享界面

                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("image/*");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请先安装QQ", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                thingShareChanelDialogFragment.dismiss();
            });
        }
    }

    /**
     * The same permission gate as saveImagesWithPermission, followed by saveVideo.
     */
    private void saveVideoWithPermission(final String uri) {
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveVideo(uri);
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "请授权存储权限", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }));
    }

    /**
     * Downloads the video to a file named from the current time in milliseconds inside
     * FileDirUtil's directory, and on success passes the file to MediaScanner and then calls
     * shareToChannel. An empty URL does nothing, which also ends the share chain.
     */
    private void saveVideo(final String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "正在保存视频文件...", Toast.LENGTH_SHORT);
            toast.show();

            String suffix = ".mp4";
            final String videoName = "guide" + System.currentTimeMillis() + "_video" + suffix;
            final String videoStoragePath = FileDirUtil.getFilePath(activity.getApplicationContext(), videoName);
            final File videoFile = new File(videoStoragePath);

            DownloadTaskBuilder mTaskBuilder = new DownloadTaskBuilder()
                    .setType(1)
                    .setUrl(uri)
                    .setFile(videoFile)
                    .setFileName(videoName)
                    .setListener(new DownloadListener() {
                        @Override
                        public void onFailure() {
                            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "视频资源下载失败", Toast.LENGTH_SHORT);
                            toast.show();
                        }

                        @Override
                        public void onSuccess(String result) {
                            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "视频保存成功", Toast.LENGTH_SHORT);
                            toast.show();
                            MediaScanner.scanFile(videoFile.getAbsolutePath(), getActivity());

                            // When the save-video label was chosen, shareToChannel returns without
                            // effect, so the chain ends after saving.
                            shareToChannel();
                        }

                        @Override
                        public void onStatus(int status) {
                            DownloadStatsUtil.record(4097);
                        }

                        @Override
                        public void onProgress(int type, float completePercent, float speed) {

                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            DownloadTask mDownloadTask = mTaskBuilder.build(getActivity());

            mDownloadTask.setOnErrorListener((type1, error) -> {
            });
            mDownloadTask.start();
        }
    }

    /**
     * Stops the refresh spinner, finishes the load-more state so scrolling can ask again, and
     * shows the error view, whose retry requests the same page.
     */
    @Override
    public void showError(Throwable e) {
        super.showError(e);
        swipeToLoadLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        loadStatusView.showError();
    }

    /**
     * True only when there is an active network and it is Wi-Fi; with no connection it returns
     * false, so the non-Wi-Fi paths run.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Each call creates a new dialog and replaces loadingDialog; touching outside does not cancel
     * it, so it stays until hideLoading.
     */
    private void showLoading(Activity context) {

        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setLoadingText("加载中...");
        loadingDialog = builder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Requests a share code for the goods and copies text built from it. If the comment contains
     * the marker text, String.replace puts the code in place of every occurrence; otherwise the
     * code alone is copied and the comment is dropped. An empty goodsId skips both the request and
     * the loading dialog. The request runs on the io scheduler and the result is handled on the
     * main thread.
     */
    private void copyCommentWithCoupon(final String comment, final String goodsId) {

        if (!TextUtils.isEmpty(goodsId)) {
            showLoading(getActivity());
            Map<String, String> map = new HashMap<>();
            map.put("r", "details/goods-kouling");
            map.put("id", goodsId);
            Map<String, String> finnalyParam = RequestParamUtil.buildParams(map, getActivity());
            ApiClient
                    .create("http://api.shopping.example/")
                    .getGoodsKouling(finnalyParam)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(share -> {
                        // A non-success status or missing data copies nothing and shows no
                        // message; only an empty code shows the failure toast. The dialog is
                        // hidden after every outcome.
                        if (share.getStatus() == ApiCode.SUCCESS) {
                            DetailShareBean data = share.getData();
                            if (data != null) {
                                String kouling = data.getShare_twd();
                                if (!TextUtils.isEmpty(kouling)) {
                                    if (comment.contains("淘口令")) {
                                        ClipboardUtil.copy(comment.replace("淘口令", kouling));
                                    } else {
                                        ClipboardUtil.copy(kouling);
                                    }

                                    ToastUtil.show("评论复制成功，已自动生成口令");

                                } else {
                                    ToastUtil.show("评论复制失败");
                                }
                            }
                        }
                        hideLoading();
                    }, throwable -> {
                        hideLoading();
                        ToastUtil.show("获取文案失败");
                        throwable.printStackTrace();
                    });
        }

    }

    /**
     * Unregisters when the view goes, pairing with the register in initViews so a recreated view
     * can register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a click event carrying the goods id through PageStatHelper; an empty id sends nothing.
     * trackGoodsShare does the same under the share event name.
     */
    private void trackGoodsClick(String goodsId) {

        if (!TextUtils.isEmpty(goodsId)) {
            TrackEventBuilder builder = new TrackEventBuilder();
            builder.setEventType("click");
            builder.setEventName("商品点击");
            builder.setPageName("首页/发圈好物");
            builder.setEventCategory("goods");

            Properties properties = new Properties();
            properties.put("gid", goodsId);
            builder.setProperties(properties);
            PageStatHelper.track(activity.getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getPageName(), builder.getEventCategory(), builder.getProperties());
        }
    }

    private void trackGoodsShare(String goodsId) {

        if (!TextUtils.isEmpty(goodsId)) {
            TrackEventBuilder builder = new TrackEventBuilder();
            builder.setEventType("click");
            builder.setEventName("商品分享");
            builder.setPageName("首页/发圈好物");
            builder.setEventCategory("goods");

            Properties properties = new Properties();
            properties.put("gid", goodsId);
            builder.setProperties(properties);
            PageStatHelper.track(activity.getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getPageName(), builder.getEventCategory(), builder.getProperties());
        }

    }

    /**
     * The cast requires the parent fragment to be ThingPickFragment. Each call from initViews adds
     * one listener to the newly bound list.
     */
    public void setupScrollTracking() {
        // reports the first visible position to the parent fragment on every scroll
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                ((ThingPickFragment) getParentFragment()).updateFloatButtonNum(firstVisibleItemPosition, 1, swipeTarget);
            }
        });
    }
}
