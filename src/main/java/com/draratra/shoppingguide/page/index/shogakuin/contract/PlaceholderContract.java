/*
 * Declares empty model, presenter and view interfaces that give the placeholder MVP classes types
 * to implement; the view still carries BaseView.
 */
package com.draratra.shoppingguide.page.index.shogakuin.contract;

import com.dtk.lib_base.mvp.BaseView;

/**
 * 功能描述：占位类
 */
public class PlaceholderContract {

    public interface PlaceholderModel {
    }


    public interface PlaceholderPresenter {
    }

    public interface PlaceholderView extends BaseView {
    }
}
