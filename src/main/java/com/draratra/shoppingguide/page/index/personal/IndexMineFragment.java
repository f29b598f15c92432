/*
 * Runs the "mine" tab. lazyLoad starts six presenter requests, and the results come back through
 * the MineView callbacks, each writing text into a view found by id under rootView. A NET_ERROR
 * reveals the error view, and tapping it hides the view and runs lazyLoad again. The tool list
 * builds one row per tool: jump type 4 opens a web page, and jump type 5 reads this app's version
 * and asks the presenter to check for an update, which is answered through showUpdateInfo.
 */
package com.draratra.shoppingguide.page.index.personal;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.manager.DialogManager;
import com.draratra.shoppingguide.manager.UserManager;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.page.index.personal.contract.MineContract;
import com.draratra.shoppingguide.page.index.personal.presenter.MinePresenterImpl;
import com.draratra.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 我的：每次可见时加载用户、收益、订单状态、配置与广告；工具里帮助中心打开网页，版本更新检查新版本
 */
public class IndexMineFragment extends BaseMvpFragment implements MineContract.MineView {

    private View loadingView;
    private View errorView;
    private LinearLayout toolListLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        // lazyLoad and onToolClick cast the presenter back to MinePresenterImpl to reach methods
        // that are not on BasePresenter.
        return new MinePresenterImpl();
    }

    @Override
    protected void initView(View view) {
        loadingView = view.findViewById(R.id.tv_mine_loading);
        errorView = view.findViewById(R.id.tv_mine_error);
        toolListLayout = (LinearLayout) view.findViewById(R.id.linear_mine_tool_list);
        // The error view is hidden before reloading; showError shows it again if the retry also
        // fails with NET_ERROR.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            lazyLoad();
        });
    }

    @Override
    protected void lazyLoad() {
        // All six requests start back to back from this one call, and the retry click reuses the
        // same path.
        MinePresenterImpl minePresenter = (MinePresenterImpl) presenter;
        minePresenter.loadTopUser(getActivity());
        minePresenter.loadEarnings(getActivity());
        minePresenter.loadOrderStatus(getActivity());
        minePresenter.loadPersonalConfig(getActivity());
        minePresenter.loadProxyAd(getActivity());
        minePresenter.loadBanner(getActivity());
    }

    @Override
    public void showLoading(String msg) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showTopUser(ProxyMineTopUserModel user) {
        // The user model is stored through UserManager before the invite code is displayed.
        UserManager.getInstance().saveProxyUserModel(getActivity(), user);
        setText(R.id.tv_mine_user, "邀请码：" + user.getInviteCode());
    }

    @Override
    public void showEarnings(ProxyMineEarningsModel earnings) {
        setText(R.id.tv_mine_earnings, "累计收益：" + earnings.getTotalEarnings() + " 元");
    }

    /**
     * 本页不加载本地工具（loadTool）
     */
    @Override
    public void showLocalTools(ArrayList<PersonalToolsBean> tools) {
    }

    @Override
    public void showTools(ArrayList<PersonalToolsBean> tools) {
        setText(R.id.tv_mine_tools, names(tools));
    }

    @Override
    public void showActivities(ArrayList<PersonalToolsBean> activities) {
        setText(R.id.tv_mine_activities, names(activities));
    }

    /**
     * 每个工具一行：名称与角标；点击按跳转类型处理
     */
    @Override
    public void showToolList(ArrayList<PersonalToolsBean> tools) {
        // Existing rows are cleared first, so repeated calls replace the list instead of appending
        // to it.
        toolListLayout.removeAllViews();
        for (PersonalToolsBean tool : tools) {
            TextView item = new TextView(getActivity());
            // The badge is appended after a space only when it is non-null. For example, name
            // "Help" with badge "New" shows "Help New".
            item.setText(tool.getNewLab() == null ? tool.getName() : tool.getName() + " " + tool.getNewLab());
            // The left drawable comes from the tool's resource id; 0 for the other sides means no
            // drawable there.
            item.setCompoundDrawablesWithIntrinsicBounds(tool.getPicResourceId(), 0, 0, 0);
            item.setOnClickListener(v -> onToolClick(tool));
            toolListLayout.addView(item);
        }
    }

    private void onToolClick(PersonalToolsBean tool) {
        // Jump types other than 4 and 5 do nothing when clicked.
        if (tool.getJump_type() == 4) {
            Intent intent = new Intent(getActivity(), WebViewNativeActivity.class);
            intent.putExtra("intent_title", tool.getName());
            intent.putExtra("intent_webview_address", tool.getJump_value());
            startActivity(intent);
        } else if (tool.getJump_type() == 5) {
            try {
                // This looks up this app's own package. If the lookup fails, the exception is only
                // logged and no update check runs.
                PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                ((MinePresenterImpl) presenter).checkAppUpdate(getActivity(), this, info.versionCode, info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String errorType) {
        // Other error types leave the error view hidden.
        if (BundleKeys.NET_ERROR.equals(errorType)) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUpdateInfo(Update_Info_Bean updateInfo) {
        // The dialog goes to DialogManager's queue instead of being shown here directly.
        DialogManager.getInstance().enqueueAppUpdateDialog(getActivity(), updateInfo);
    }

    @Override
    public void showProxyAd(ResponseSearchBanner proxyAd) {
        setText(R.id.tv_mine_proxy_ad, titles(proxyAd));
    }

    @Override
    public void showBanner(ResponseSearchBanner banner) {
        setText(R.id.tv_mine_banner, titles(banner));
    }

    /**
     * Assumes every id passed here is a TextView inside rootView.
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    /**
     * Names are joined with two spaces; an empty list gives an empty string.
     */
    private static String names(List<PersonalToolsBean> list) {
        List<String> names = new ArrayList<>();
        for (PersonalToolsBean bean : list) {
            names.add(bean.getName());
        }
        return TextUtils.join("  ", names);
    }

    /**
     * The same joining as names, applied to the titles in a ResponseSearchBanner's data list.
     */
    private static String titles(ResponseSearchBanner ads) {
        List<String> titles = new ArrayList<>();
        for (ResponseSearchBanner.DataBean bean : ads.getData()) {
            titles.add(bean.getTitle());
        }
        return TextUtils.join("  ", titles);
    }
}
