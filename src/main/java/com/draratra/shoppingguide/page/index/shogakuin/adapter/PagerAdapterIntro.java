/*
 * Feeds a ViewPager with one page per IntroPicEntity, and each page is an inflated layout whose
 * ImageView takes the entity's drawable as its background. instantiateItem builds a page, adds it
 * to the container and returns that same View as the page key, which isViewFromObject and
 * destroyItem depend on. A tap on a page's image passes the view and the page position to the
 * listener stored through setClickListener.
 */
package com.draratra.shoppingguide.page.index.shogakuin.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.IntroPicEntity;

import java.util.List;

/**
 * 描述：引导图页适配器
 */
public class PagerAdapterIntro extends PagerAdapter {

    private List<IntroPicEntity> introPics;
    private Activity activity;
    private Context appContext;

    public PagerAdapterIntro(Activity activity, List<IntroPicEntity> introPics) {
        this.introPics = introPics;
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The page count is the list size, so the list handed to the constructor has to be
        // non-null.
        return introPics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so a plain identity check
        // matches a page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null parent the layout's root layout_ attributes are not applied, and addView
        // below gives the page the container's default params.
        View convertView = LayoutInflater.from(activity)
                .inflate(R.layout.item_pager_intro, null);
        final ImageView ivPagerGuidePic = (ImageView) convertView
                .findViewById(R.id.iv_pager_guide_pic);
        // position runs from 0 to getCount() - 1 and indexes introPics directly.
        ivPagerGuidePic.setBackgroundResource(introPics.get(position).getIntroPicResId());
        /** 设置监听 */
        ivPagerGuidePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after the
                // page was built still gets the click.
                clickListener.onIntroClick(v, position);
            }
        });
        // The page must be added to the container before it is returned; destroyItem later removes
        // this same View.
        container.addView(convertView);
        return convertView;
    }

    /**
     * 点击事件接口
     */
    public interface OnIntroClickListener {
        void onIntroClick(View view, int position);
    }

    private OnIntroClickListener clickListener;

    public void setClickListener(OnIntroClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
