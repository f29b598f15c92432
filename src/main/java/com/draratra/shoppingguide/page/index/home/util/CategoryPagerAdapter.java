/*
 * Feeds a ViewPager from two lists, pages and titles, which are kept by reference rather than
 * copied. The page count comes from pages, so titles must be at least as long.
 */
package com.draratra.shoppingguide.page.index.home.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分类页面：每个分类一页及其标题；页面按标题区分，再次加载时同一标题沿用已有的页面
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<? extends Fragment> pages;

    public CategoryPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> pages) {
        super(fm);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are title hash codes, so FragmentPagerAdapter finds its retained fragments by
        // title. A rebuilt adapter whose category keeps its name reuses the old fragment even if
        // its position moved, and two titles with equal hashes would share one id.
        return titles.get(position).hashCode();
    }
}
