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
 * Stand-in for the support library's Fragment (v4); its {@link FragmentManager} moves it through
 * the lifecycle in step with the host activity or parent fragment.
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
    boolean mHidden;
    boolean mUserVisibleHint = true;

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    /**
     * While the fragment is unattached, getResources and startActivity throw NullPointerException
     * here; the library's Fragment throws IllegalStateException.
     */
    public final Resources getResources() {
        return mHost.getResources();
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** The manager for fragments inside this one; it follows this fragment's state. */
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

    /** Hint from a pager whether the user sees this fragment. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    /** The inflater passed to {@link #onCreateView}. */
    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return mHost.getLayoutInflater();
    }

    public void onAttach(Context context) {
        onAttach((Activity) mHost);
    }

    /** @deprecated use {@link #onAttach(Context)} */
    @Deprecated
    public void onAttach(Activity activity) {
    }

    /**
     * These callbacks are empty, and nothing checks that overrides call super. The library throws
     * SuperNotCalledException when an override does not.
     */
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
}
