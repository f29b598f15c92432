package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions' RxPermissions: asks the framework whether the fragment's context
 * holds the permissions. No dialog is shown; a permission not granted yet counts as denied.
 */
public class RxPermissions {

    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Emits, on subscription, true when every permission is granted and false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            Context context = mFragment.getActivity();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
