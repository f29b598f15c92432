/*
 * Keeps three built-in state views (loading, empty, error) stacked over the content in one
 * FrameLayout and toggles their visibility. Every child added through addView is recorded as
 * content. show makes exactly one state view visible or, given null, shows all content and hides
 * the states. The state views are added first, in init, so later content is inserted beneath them.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：加载状态布局
 * <p>
 * Wraps its content (the children from the layout) and switches between four states: loading,
 * content, empty and error. A click on the error state calls the retry listener. The content shows
 * until a state is set.
 */
public class LoadStatusView extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnClickListener retryClickListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        // Shared centered, wrap-content params; the empty and error views get copies.
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(Color.DKGRAY);
        loadingView.addView(loadingText);
        loadingView.setVisibility(GONE);
        // super.addView bypasses the override, so the state views are not recorded as content.
        super.addView(loadingView, -1, center);

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(GONE);
        super.addView(emptyView, -1, new LayoutParams(center));

        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(Color.RED);
        errorView.setPadding(40, 40, 40, 40);
        errorView.setVisibility(GONE);
        // The listener is read at click time, so setRetryClickListener may be called before or
        // after the error state shows.
        errorView.setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        });
        super.addView(errorView, -1, new LayoutParams(center));
    }

    /**
     * 布局中的子控件（及之后加入的）作为内容
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        contentViews.add(child);
        // A negative (default) index puts content just below the three state views, which stay
        // last and draw on top. For example, the first inflated child goes to index 0 and the
        // second to index 1. An explicit index is used as given.
        super.addView(child, index < 0 ? getChildCount() - 3 : index, params);
    }

    /**
     * 错误状态被点击时回调
     */
    public void setRetryClickListener(OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    /**
     * 加载成功：显示内容
     */
    public void showSuccess() {
        show(null);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * 只显示给定的状态视图；null 时显示内容
     */
    private void show(View stateView) {
        // All recorded content views share one visibility: visible only when no state view is
        // passed.
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
    }
}
