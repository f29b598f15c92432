/*
 * Shows a full-width popup with a four-column grid of child categories. It highlights the selected
 * cell, and on a tap it reports the choice to a listener and closes. The constructor inflates the
 * layout, sizes the window and calls initViews to wire the grid. setData later swaps in the list
 * and the selected index. The adapter's binding reads the popup's selectedIndex, so the adapter
 * must be refreshed after setData or a tap for the highlight to move. On API 24 and above,
 * showAsDropDown resizes the window to run from the anchor's bottom edge to the bottom of the
 * screen.
 */
package com.draratra.shoppingguide.util.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ChoiceThingsCategoryPopwindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
    /**
     * Index of the highlighted cell, read by GridAdapter.bindChild on every bind; it starts at 0,
     * so the first category is highlighted until setData or a tap changes it.
     */
    private int selectedIndex = 0;
    private RecyclerView recyclerView;
    private GridAdapter gridAdapter;
    private OnCategorySelectListener categorySelectListener;

    public ChoiceThingsCategoryPopwindow(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载PopWindow的布局资源文件
        contentView = inflater.inflate(R.layout.user_pop_choice_things_category, null,
                false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen height minus 48dp in pixels, e.g. a 1920px screen at 3x density
        // gives about 1920 - 144 = 1776px; showAsDropDown replaces this on API 24 and above.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - UIUtil.dip2px(context, 48d));
        // A ColorDrawable made without a color is transparent, so the window gets a background
        // without painting over the layout.
        ColorDrawable cd = new ColorDrawable();
        setBackgroundDrawable(cd);

        // Focusable plus outside-touchable lets the window take key input such as Back and receive
        // touches that land outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        this.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_OUTSIDE in the interceptor, before the window's
                // own touch handling sees it; every other event returns false and is handled
                // normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // initViews looks views up in contentView, so it must run after the layout is inflated
        // above.
        initViews();
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.categorySelectListener = onCategorySelectListener;
    }

    private void initViews() {
        LinearLayout popWindow = (LinearLayout) contentView.findViewById(R.id.ll_popWindow);
        // Tapping the root layout, including empty space around the grid, closes the window; taps
        // on grid cells go to the item listener instead.
        popWindow.setOnClickListener(v -> dismiss());

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleView);
        // An empty list gives the adapter something to bind before setData supplies real
        // categories.
        categories = new ArrayList<>();
        gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, categories);
        // Four columns scrolling vertically, so position 5 sits in the second row, second column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);
        // The selection is stored and reported only when a listener is set, but the window closes
        // on every tap either way.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (categorySelectListener != null) {
                // selectedIndex must change before notifyDataSetChanged so the rebind highlights
                // the tapped cell and clears the old one.
                selectedIndex = position;
                gridAdapter.notifyDataSetChanged();
                categorySelectListener.onCategorySelected(position, categories.get(position).getName());
            }
            dismiss();
        });
    }

    /**
     * Replaces both the list and the highlight; selectedIndex is not range-checked, so a value
     * outside the list, such as -1, highlights nothing.
     */
    public void setData(ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories, int selectedIndex) {
        // The field is reassigned too, so the click handler's categories.get(position) reads the
        // same list the adapter is given.
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        this.gridAdapter.setNewData(categories);
        gridAdapter.notifyDataSetChanged();
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int position, String categoryName);
    }

    /**
     * An inner, non-static class, so bindChild can read the popup's selectedIndex directly.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(@LayoutRes int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childBeans) {
            super(layoutResId, childBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            bindChild(helper, item);
        }

        protected void bindChild(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            TextView textView = helper.getView(R.id.name);
            textView.setText(item.getName());
            // Compares against the row's layout position, so only the cell whose position equals
            // selectedIndex is drawn selected and every other rebound cell is reset.
            if (selectedIndex == helper.getLayoutPosition()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }

        }
    }

    @Override
    public void showAsDropDown(View v) {
        // From API 24 on, the height is the distance from the anchor's bottom edge to the screen
        // bottom, e.g. 1920 - 300 = 1620px for an anchor ending at y = 300; lower versions keep
        // the constructor's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(v);
    }

    /**
     * Writes the private PopupWindow field mLayoutInScreen on the given window by reflection, only
     * on API 21 and above; if the field is absent or cannot be written, the stack trace is printed
     * and nothing else happens.
     */
    public void setWindowLayoutInScreen(PopupWindow popupWindow, boolean layoutInScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class
                        .getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, layoutInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
