package com.ethanhua.skeleton;

/**
 * Stand-in for Skeleton's SkeletonScreen: a placeholder shown while content loads.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
