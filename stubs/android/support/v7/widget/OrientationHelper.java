package android.support.v7.widget;

/**
 * Stand-in for the support library's OrientationHelper (v7): only its orientation constants are
 * used.
 */
public abstract class OrientationHelper {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
}
