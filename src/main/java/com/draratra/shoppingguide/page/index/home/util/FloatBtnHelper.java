package com.draratra.shoppingguide.page.index.home.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 商品列表的悬浮按钮：向下滚动时显示最后可见条目的序号与总数，向上滚动时显示返回顶部（点击回到第一条），
 * 列表在顶部时都隐藏
 */
public class FloatBtnHelper extends RecyclerView.OnScrollListener {

    private final View base;
    private final View numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;
    private int total;

    public FloatBtnHelper(RecyclerView list, View base, View numLayout, TextView currentText,
                          TextView totalText, View toTopLayout) {
        this.base = base;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(this);
        toTopLayout.setOnClickListener(v -> {
            list.scrollToPosition(0);
            onScrolled(list, 0, 0);
        });
    }

    public void setTotal(int total) {
        this.total = total;
        totalText.setText(String.valueOf(total));
    }

    /** 最后可见条目的位置（从 0 起；加载更多一行不算） */
    public void setPosition(int position) {
        currentText.setText(String.valueOf(Math.min(position + 1, total)));
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        setPosition(list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        boolean atTop = !list.canScrollVertically(-1);
        base.setVisibility(atTop ? View.GONE : View.VISIBLE);
        numLayout.setVisibility(!atTop && dy > 0 ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(!atTop && dy < 0 ? View.VISIBLE : View.GONE);
    }
}
