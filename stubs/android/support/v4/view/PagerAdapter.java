package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter (v4): gives a {@link ViewPager} its pages. The
 * pager calls startUpdate, instantiateItem / destroyItem, setPrimaryItem and finishUpdate around
 * each change, and re-reads the adapter on {@link #notifyDataSetChanged()}.
 */
public abstract class PagerAdapter {

    /** The item keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** The item is no longer in the adapter. */
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    /** Creates the page for the position, adds it to the container and returns its key object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** Removes the page for the position from the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** Tells which item is the current one. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    /** New position of the item after a data change, or POSITION_UNCHANGED / POSITION_NONE. */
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
