package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction (v4): records add / replace / remove /
 * show / hide / attach / detach; its {@link FragmentManager} runs them in order on the main thread.
 */
public class FragmentTransaction {

    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds a fragment without a view container (headless or dialog). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.mTag = tag;
        fragment.mContainerId = containerViewId;
        mOps.add(() -> mManager.addFragment(fragment));
        return this;
    }

    /** Removes the fragments added to the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        fragment.mContainerId = containerViewId;
        mOps.add(() -> {
            for (Fragment old : new ArrayList<>(mManager.mActive)) {
                if (old != fragment && old.mAdded && old.mContainerId == containerViewId) {
                    mManager.removeFragment(old, false);
                }
            }
            mManager.addFragment(fragment);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.removeFragment(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, false));
        return this;
    }

    /** Takes the fragment's view down and keeps it created, to be attached again. */
    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(() -> mManager.removeFragment(fragment, true));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(() -> mManager.addFragment(fragment));
        return this;
    }

    /** Queues the operations for the main thread; -1, as there is no back stack. */
    public int commit() {
        // A second commit queues the operations again, and commit after the state is saved is not
        // checked; the support library throws IllegalStateException for both.
        mManager.enqueue(this);
        return -1;
    }

    /** Like {@link #commit()}; no state is saved here. */
    public int commitAllowingStateLoss() {
        return commit();
    }

    void run() {
        mOps.forEach(Runnable::run);
    }
}
