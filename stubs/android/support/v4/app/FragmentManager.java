package android.support.v4.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentManager (v4), of an activity or a parent fragment:
 * runs committed transactions on the main thread and moves its fragments to the host's state.
 */
public class FragmentManager {

    final FragmentActivity mActivity;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    /** Added and detached fragments. */
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    /** Runs the committed transactions now; returns whether there were any. */
    public boolean executePendingTransactions() {
        // A nested call just returns false here. The library throws IllegalStateException when
        // transactions are run while it is already executing them.
        if (mExecuting || mPending.isEmpty()) {
            return false;
        }
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
            }
        } finally {
            mExecuting = false;
        }
        return true;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        new Handler(Looper.getMainLooper()).post(this::executePendingTransactions);
    }

    /** Adds (or attaches) the fragment and brings it to the manager's state. */
    void addFragment(Fragment fragment) {
        // An add of a fragment that is already added only brings it to the state again here. The
        // library's add throws IllegalStateException for a fragment already added.
        if (!mActive.contains(fragment)) {
            mActive.add(fragment);
        }
        fragment.mAdded = true;
        moveToState(fragment, mCurState);
    }

    /** Takes the fragment's view down, keeping it created (detach) or destroying it (remove). */
    void removeFragment(Fragment fragment, boolean keep) {
        fragment.mAdded = false;
        moveToState(fragment, keep ? Fragment.CREATED : Fragment.INITIALIZING);
        if (!keep) {
            mActive.remove(fragment);
        }
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.mHidden != hidden) {
            fragment.mHidden = hidden;
            if (fragment.mView != null) {
                fragment.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            fragment.onHiddenChanged(hidden);
        }
    }

    /** Moves the manager and each of its fragments to the state. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment fragment : new ArrayList<>(mActive)) {
            moveToState(fragment, state);
        }
    }

    /** Steps the fragment to the state (at most CREATED while not added); its child manager follows. */
    void moveToState(Fragment fragment, int newState) {
        newState = Math.min(newState, fragment.mAdded ? mCurState : Math.min(mCurState, Fragment.CREATED));
        while (fragment.mState < newState) {
            switch (fragment.mState) {
                case Fragment.INITIALIZING:
                    fragment.mHost = mParent != null ? mParent.mHost : mActivity;
                    fragment.mParentFragment = mParent;
                    fragment.mFragmentManager = this;
                    fragment.onAttach((Context) fragment.mHost);
                    // onCreate always gets null because this stub saves and restores no fragment
                    // state, unlike the library.
                    fragment.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(fragment);
                    fragment.onActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    fragment.onStart();
                    break;
                default:
                    fragment.onResume();
                    break;
            }
            fragment.mState++;
            if (fragment.mChildFragmentManager != null) {
                fragment.mChildFragmentManager.dispatchState(fragment.mState);
            }
        }
        while (fragment.mState > newState) {
            if (fragment.mChildFragmentManager != null) {
                fragment.mChildFragmentManager.dispatchState(fragment.mState - 1);
            }
            switch (fragment.mState) {
                case Fragment.RESUMED:
                    fragment.onPause();
                    break;
                case Fragment.STARTED:
                    fragment.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    fragment.onDestroyView();
                    if (fragment.mContainer != null) {
                        fragment.mContainer.removeView(fragment.mView);
                    }
                    fragment.mView = null;
                    fragment.mContainer = null;
                    break;
                default:
                    fragment.onDestroy();
                    fragment.onDetach();
                    fragment.mHost = null;
                    fragment.mParentFragment = null;
                    fragment.mFragmentManager = null;
                    fragment.mChildFragmentManager = null;
                    break;
            }
            fragment.mState--;
        }
    }

    /** Creates the fragment's view and puts it into its container, found by id in the host. */
    private void createView(Fragment fragment) {
        if (fragment.mContainerId != 0) {
            View host = mParent != null ? mParent.mView : mActivity.getWindow().getDecorView();
            fragment.mContainer = host.findViewById(fragment.mContainerId);
            if (fragment.mContainer == null) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(fragment.mContainerId) + " for fragment " + fragment);
            }
        }
        fragment.mView = fragment.onCreateView(fragment.onGetLayoutInflater(null), fragment.mContainer, null);
        if (fragment.mView != null) {
            if (fragment.mContainer != null) {
                fragment.mContainer.addView(fragment.mView);
            }
            if (fragment.mHidden) {
                fragment.mView.setVisibility(View.GONE);
            }
            fragment.onViewCreated(fragment.mView, null);
        }
    }
}
