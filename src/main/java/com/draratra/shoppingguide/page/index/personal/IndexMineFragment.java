package com.draratra.shoppingguide.page.index.personal;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.draratra.shoppingguide.page.index.personal.contract.MineContract;
import com.draratra.shoppingguide.page.index.personal.presenter.MinePresenterImpl;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 首页 - 我的
 */
public class IndexMineFragment extends BaseMvpFragment implements MineContract.MineView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MinePresenterImpl();
    }

    @Override
    public void showTopUser(ProxyMineTopUserModel user) {
    }

    @Override
    public void showEarnings(ProxyMineEarningsModel earnings) {
    }

    @Override
    public void showLocalTools(ArrayList<PersonalToolsBean> tools) {
    }

    @Override
    public void showTools(ArrayList<PersonalToolsBean> tools) {
    }

    @Override
    public void showActivities(ArrayList<PersonalToolsBean> activities) {
    }

    @Override
    public void showToolList(ArrayList<PersonalToolsBean> tools) {
    }

    @Override
    public void showError(String errorType) {
    }

    @Override
    public void showUpdateInfo(Update_Info_Bean updateInfo) {
    }

    @Override
    public void showProxyAd(ResponseSearchBanner proxyAd) {
    }

    @Override
    public void showBanner(ResponseSearchBanner banner) {
    }
}
