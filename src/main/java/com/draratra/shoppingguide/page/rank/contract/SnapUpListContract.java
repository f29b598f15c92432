package com.draratra.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

/**
 * @desc   : 疯抢榜商品列表
 */
public class SnapUpListContract {

    /**
     * On success the presenter calls hideLoading and then onDataLoaded. On failure only
     * onLoadFailed is called.
     */
    public interface View extends BaseView {
        /**
         * 榜单数据加载完成；null when the answer held no list
         */
        void onDataLoaded(SnapUpListItemEntityPhp itemBean);

        /**
         * 榜单加载失败
         */
        void onLoadFailed(Throwable throwable);
    }

    /**
     * The presenter sends categoryId as the "cid" parameter.
     */
    public interface Presenter {
        /**
         * 加载分类下的榜单
         *
         * @param categoryId 榜单分类 ID
         */
        void loadSnapUpList(Context context, String categoryId);
    }
}
