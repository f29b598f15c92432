package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the support library's AppCompatImageButton (v7): the framework ImageButton.
 */
public class AppCompatImageButton extends ImageButton {

    /**
     * Tint attributes are ignored here; the library applies them.
     */
    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
