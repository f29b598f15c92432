package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the design library's AppBarLayout: a vertical LinearLayout that tells its listeners,
 * after a layout that changed it, how far it is moved up (translation); nothing collapses it.
 */
public class AppBarLayout extends LinearLayout {

    /** Hears the offset: 0 when expanded, negative as it moves up. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final ArrayList<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private Integer mLastOffset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // A listener added twice hears twice; the design library adds it only once.
        mListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int offset = Math.min(0, (int) getTranslationY());
        if (mLastOffset == null || mLastOffset != offset) {
            mLastOffset = offset;
            for (OnOffsetChangedListener listener : mListeners) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }
}
