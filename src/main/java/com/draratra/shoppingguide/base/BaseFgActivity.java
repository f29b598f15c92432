package com.draratra.shoppingguide.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities whose pages are fragments.
 */
public abstract class BaseFgActivity extends FragmentActivity {
}
