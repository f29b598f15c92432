package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the support library's AppCompatImageView (v7): the framework ImageView.
 */
public class AppCompatImageView extends ImageView {

    /**
     * Tint attributes are ignored here; the library applies them.
     */
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
