package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction (v4): records add / replace / remove /
 * show / hide / attach / detach operations and hands them to its {@link FragmentManager} on
 * commit, which runs them in order on the main thread.
 */
public class FragmentTransaction {

    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;
    private static final int OP_HIDE = 4;
    private static final int OP_SHOW = 5;
    private static final int OP_DETACH = 6;
    private static final int OP_ATTACH = 7;

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    /** One recorded operation. */
    private static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds a fragment that has no view container (such as a headless or dialog fragment). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAddOp(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAddOp(containerViewId, fragment, tag, OP_ADD);
    }

    /** Removes the fragments added to the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return doAddOp(containerViewId, fragment, null, OP_REPLACE);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    /** Takes the fragment's view down and keeps the fragment created, to be attached again. */
    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    private FragmentTransaction doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    /** Schedules the operations to run on the main thread; returns an identifier (-1, no back stack). */
    public int commit() {
        return commitInternal();
    }

    /** Like {@link #commit()}; no state is saved here, so the two behave the same. */
    public int commitAllowingStateLoss() {
        return commitInternal();
    }

    private int commitInternal() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }

    /** Runs the operations; called by the manager. */
    void run() {
        for (Op op : mOps) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(fragment);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old != fragment && old.mContainerId == fragment.mContainerId) {
                            mManager.removeFragment(old);
                        }
                    }
                    mManager.addFragment(fragment);
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(fragment);
                    break;
                case OP_HIDE:
                    mManager.hideFragment(fragment);
                    break;
                case OP_SHOW:
                    mManager.showFragment(fragment);
                    break;
                case OP_DETACH:
                    mManager.detachFragment(fragment);
                    break;
                default:
                    mManager.attachFragment(fragment);
                    break;
            }
        }
    }
}
