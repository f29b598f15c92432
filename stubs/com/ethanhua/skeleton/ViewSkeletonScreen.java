package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton's ViewSkeletonScreen: show() puts the skeleton layout in the bound view's
 * place in its parent (same index, same layout params), optionally with a moving shimmer;
 * hide() puts the view back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mSkeletonResID;
    private final boolean mShimmer;
    private final int mShimmerColor;
    private final int mShimmerDuration;
    private final int mShimmerAngle;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mSkeletonResID = builder.mSkeletonLayoutResID;
        mShimmer = builder.mShimmer;
        mShimmerColor = builder.mShimmerColor;
        mShimmerDuration = builder.mShimmerDuration;
        mShimmerAngle = builder.mShimmerAngle;
    }

    /**
     * Does nothing while the view has no parent to be replaced in, or while already shown.
     */
    @Override
    public void show() {
        if (mSkeletonView != null || !(mActualView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        int index = parent.indexOfChild(mActualView);
        ViewGroup.LayoutParams params = mActualView.getLayoutParams();
        View skeleton = LayoutInflater.from(mActualView.getContext())
                .inflate(mSkeletonResID, parent, false);
        if (mShimmer) {
            ShimmerLayout shimmerLayout = new ShimmerLayout(mActualView.getContext(),
                    mShimmerColor, mShimmerDuration, mShimmerAngle);
            shimmerLayout.addView(skeleton);
            skeleton = shimmerLayout;
        }
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
        mSkeletonView = skeleton;
    }

    @Override
    public void hide() {
        if (mSkeletonView == null || !(mSkeletonView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        int index = parent.indexOfChild(mSkeletonView);
        parent.removeViewAt(index);
        parent.addView(mActualView, index, mSkeletonView.getLayoutParams());
        mSkeletonView = null;
    }

    public static class Builder {
        private final View mView;
        private int mSkeletonLayoutResID;
        private boolean mShimmer = true;
        /**
         * The library's Builder takes its default shimmer colour from a colour resource of its
         * own, not from a fixed value like this one.
         */
        private int mShimmerColor = 0x66FFFFFF;
        private int mShimmerDuration = 1000;
        private int mShimmerAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /**
         * @param shimmerColor a colour resource
         */
        public Builder color(int shimmerColor) {
            mShimmerColor = mView.getContext().getColor(shimmerColor);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            mShimmerDuration = shimmerDuration;
            return this;
        }

        /**
         * @param shimmerAngle tilt of the shimmer band in degrees
         */
        public Builder angle(int shimmerAngle) {
            mShimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
