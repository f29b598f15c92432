package android.support.annotation;

/**
 * Stand-in for the support annotations' @LayoutRes: marks an int that is a layout resource id.
 */
public @interface LayoutRes {
}
