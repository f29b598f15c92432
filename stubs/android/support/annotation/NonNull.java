package android.support.annotation;

/**
 * Stand-in for the support annotations' @NonNull: marks a value that is never null.
 */
public @interface NonNull {
}
