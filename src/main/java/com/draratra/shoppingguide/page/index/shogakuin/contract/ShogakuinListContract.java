/*
 * Defines a paged list load: the model returns a Flowable of a BaseResult that wraps the entity
 * list for a type and page, the presenter starts it, and the view receives only the unwrapped
 * list.
 */
package com.draratra.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 功能描述：列表
 */
public class ShogakuinListContract {

    public interface ListModel {
        /**
         * type and page are sent as request parameters; the result still carries its own code and
         * status, which the presenter checks.
         */
        Flowable<BaseResult<List<ShogakuinEntity>>> fetchList(Context context, int type, int page);
    }

    public interface ListPresenter {
        void loadList(Context context, int type, int page);
    }

    public interface ListView extends BaseView {
        void showList(List<ShogakuinEntity> list);
    }
}
