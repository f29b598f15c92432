package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the support library's FragmentActivity (v4): its {@link FragmentManager} follows
 * the activity's lifecycle and runs committed transactions on start and resume.
 */
public class FragmentActivity extends Activity {

    private final FragmentManager mFragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are never restored from savedInstanceState here, and onLowMemory is not passed
        // on to fragments; the library's FragmentActivity does both.
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }
}
