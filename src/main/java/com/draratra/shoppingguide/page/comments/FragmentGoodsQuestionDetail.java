/*
 * Holds the question-and-answer detail page of the product screen: it supplies the
 * fragment_goods_qe_details layout, a plain BasePresenter and an empty initViews, so this class
 * binds and loads no views.
 */
package com.draratra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * Description:
 * 商品详情页 - 页面 - 问与答
 */

public class FragmentGoodsQuestionDetail extends BaseMvpFragment{

    /**
     * newInstance stores the product id in the arguments under this key.
     */
    public static String tbIdKey="tbID";
    /**
     * Assigned by either onAttach overload and reset to null in onDetach; the cast requires a
     * GoodsDetailsCommentsActivity host.
     */
    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(tbIdKey,tbId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity= (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity=null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }
    @Override
    protected void initViews(View view) {

    }

}
