package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter (v4): gives a {@link ViewPager} its pages, made
 * and destroyed between startUpdate and finishUpdate.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    /** Adds the page for the position to the container; returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * destroyItem and instantiateItem are abstract here; the library's defaults throw
     * UnsupportedOperationException if not overridden.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    /** POSITION_UNCHANGED, or POSITION_NONE for an item no longer in the adapter. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
