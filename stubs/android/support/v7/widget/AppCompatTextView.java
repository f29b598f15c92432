package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the support library's AppCompatTextView (v7): the framework TextView.
 */
public class AppCompatTextView extends TextView {

    /**
     * Tint attributes are ignored here; the library applies them.
     */
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
