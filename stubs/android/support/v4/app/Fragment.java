package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment (v4). Its {@link FragmentManager} moves it through
 * the lifecycle in step with the host activity (or parent fragment): attach, create, create view
 * (put into the container), activity created, start, resume, and back down to detach.
 */
public class Fragment {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mDetached;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    // ------------------------------------------------------------------ host and state

    /** The activity this fragment is attached to, or null. */
    public final FragmentActivity getActivity() {
        return mHost;
    }

    /** The host activity as a context, or null before attach and after detach. */
    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost.getResources();
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** The manager that holds this fragment. */
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** The manager for fragments placed inside this one; it follows this fragment's state. */
    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    /** Added, not hidden, and its view is on a window and visible. */
    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    /** Hint from a pager (or other owner) whether the user currently sees this fragment. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
    }

    /** The inflater passed to {@link #onCreateView}. */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return mHost.getLayoutInflater();
    }

    // ------------------------------------------------------------------ lifecycle callbacks

    public void onAttach(Context context) {
        if (mHost != null) {
            onAttach((Activity) mHost);
        }
    }

    /** @deprecated use {@link #onAttach(Context)} */
    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onLowMemory() {
    }

    // ------------------------------------------------------------------ driven by the manager

    void performCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        mState = CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
    }

    void performActivityCreated(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
        mState = ACTIVITY_CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
        }
    }

    void performStart() {
        onStart();
        mState = STARTED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(STARTED);
        }
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(STARTED);
        }
        onPause();
        mState = STARTED;
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
        }
        onStop();
        mState = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
        onDestroyView();
        mState = CREATED;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(INITIALIZING);
        }
        onDestroy();
        mState = INITIALIZING;
    }

    void performLowMemory() {
        onLowMemory();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchLowMemory();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('{').append(Integer.toHexString(System.identityHashCode(this)));
        if (mContainerId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mContainerId));
        }
        if (mTag != null) {
            sb.append(' ').append(mTag);
        }
        return sb.append('}').toString();
    }
}
