package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for Skeleton's Skeleton: the entry point that binds a skeleton screen to a view.
 */
public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
