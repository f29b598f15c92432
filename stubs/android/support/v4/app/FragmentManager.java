package android.support.v4.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentManager (v4). It belongs to a FragmentActivity or
 * to a parent fragment (child manager), keeps the added fragments, runs committed transactions on
 * the main thread (or at once via {@link #executePendingTransactions()}), and moves each fragment
 * to the host's state, putting fragment views into their containers.
 */
public class FragmentManager {

    final FragmentActivity mActivity;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecuting;
    private boolean mExecScheduled;
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            mExecScheduled = false;
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The added (or known) fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    /** Runs the committed transactions now; returns whether there were any. */
    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    // ------------------------------------------------------------------ transactions

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (!mExecScheduled) {
            mExecScheduled = true;
            mHandler.post(mExecCommit);
        }
    }

    boolean execPendingActions() {
        if (mExecuting) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction transaction = mPending.remove(0);
                transaction.run();
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    void addFragment(Fragment fragment) {
        if (!mActive.contains(fragment)) {
            mActive.add(fragment);
        }
        if (!mAdded.contains(fragment)) {
            mAdded.add(fragment);
        }
        fragment.mAdded = true;
        fragment.mRemoving = false;
        moveToState(fragment, mCurState);
    }

    void removeFragment(Fragment fragment) {
        mAdded.remove(fragment);
        fragment.mAdded = false;
        fragment.mRemoving = true;
        moveToState(fragment, Fragment.INITIALIZING);
        mActive.remove(fragment);
    }

    void hideFragment(Fragment fragment) {
        if (!fragment.mHidden) {
            fragment.mHidden = true;
            if (fragment.mView != null) {
                fragment.mView.setVisibility(View.GONE);
            }
            fragment.onHiddenChanged(true);
        }
    }

    void showFragment(Fragment fragment) {
        if (fragment.mHidden) {
            fragment.mHidden = false;
            if (fragment.mView != null) {
                fragment.mView.setVisibility(View.VISIBLE);
            }
            fragment.onHiddenChanged(false);
        }
    }

    void detachFragment(Fragment fragment) {
        if (!fragment.mDetached) {
            fragment.mDetached = true;
            mAdded.remove(fragment);
            fragment.mAdded = false;
            moveToState(fragment, Fragment.CREATED);
        }
    }

    void attachFragment(Fragment fragment) {
        if (fragment.mDetached) {
            fragment.mDetached = false;
            if (!mAdded.contains(fragment)) {
                mAdded.add(fragment);
            }
            fragment.mAdded = true;
            moveToState(fragment, mCurState);
        }
    }

    // ------------------------------------------------------------------ states

    /** The activity that hosts this manager's fragments (through the parent fragment if any). */
    FragmentActivity getHostActivity() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    /** Moves the manager and each of its fragments to the state. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment fragment : new ArrayList<>(mActive)) {
            moveToState(fragment, state);
        }
    }

    void dispatchLowMemory() {
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.performLowMemory();
        }
    }

    /** Walks the fragment up or down its lifecycle, one step at a time, until it reaches the state. */
    void moveToState(Fragment fragment, int newState) {
        if ((!fragment.mAdded || fragment.mDetached) && newState > Fragment.CREATED) {
            newState = fragment.mRemoving ? Fragment.INITIALIZING : Fragment.CREATED;
        }
        if (newState > mCurState) {
            newState = mCurState;
        }
        while (fragment.mState < newState) {
            switch (fragment.mState) {
                case Fragment.INITIALIZING:
                    fragment.mHost = getHostActivity();
                    fragment.mParentFragment = mParent;
                    fragment.mFragmentManager = this;
                    fragment.onAttach((Context) fragment.mHost);
                    fragment.performCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(fragment);
                    fragment.performActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    fragment.performStart();
                    break;
                default:
                    fragment.performResume();
                    break;
            }
        }
        while (fragment.mState > newState) {
            switch (fragment.mState) {
                case Fragment.RESUMED:
                    fragment.performPause();
                    break;
                case Fragment.STARTED:
                    fragment.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    fragment.performDestroyView();
                    if (fragment.mView != null && fragment.mContainer != null) {
                        fragment.mContainer.removeView(fragment.mView);
                    }
                    fragment.mView = null;
                    fragment.mContainer = null;
                    break;
                default:
                    fragment.performDestroy();
                    fragment.onDetach();
                    fragment.mHost = null;
                    fragment.mParentFragment = null;
                    fragment.mFragmentManager = null;
                    fragment.mChildFragmentManager = null;
                    break;
            }
        }
    }

    /** Creates the fragment's view and puts it into its container (by container id). */
    private void createView(Fragment fragment) {
        ViewGroup container = null;
        if (fragment.mContainerId != 0) {
            View root = mParent != null ? mParent.mView : null;
            View found = mParent != null ? (root == null ? null : root.findViewById(fragment.mContainerId))
                    : mActivity.findViewById(fragment.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(fragment.mContainerId) + " for fragment " + fragment);
            }
            container = (ViewGroup) found;
        }
        fragment.mContainer = container;
        fragment.mView = fragment.onCreateView(fragment.onGetLayoutInflater(null), container, null);
        if (fragment.mView != null) {
            if (container != null) {
                container.addView(fragment.mView);
            }
            if (fragment.mHidden) {
                fragment.mView.setVisibility(View.GONE);
            }
            fragment.onViewCreated(fragment.mView, null);
        }
    }
}
