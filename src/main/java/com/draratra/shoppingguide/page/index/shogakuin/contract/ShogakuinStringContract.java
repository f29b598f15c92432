/*
 * Defines a single-text load for a type and an id: the model returns a Flowable of a BaseResult
 * that wraps a String, the presenter starts it, and the view receives only the text.
 */
package com.draratra.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * 功能描述：获取单个字符串
 */
public class ShogakuinStringContract {

    public interface StringModel {
        /**
         * The id is passed as a String and sent together with the type.
         */
        Flowable<BaseResult<String>> fetchText(Context context, int type, String shogakuinId);
    }

    public interface StringPresenter {
        void loadText(Context context, int type, String shogakuinId);
    }

    public interface StringView extends BaseView {
        void showText(String text);
    }
}
