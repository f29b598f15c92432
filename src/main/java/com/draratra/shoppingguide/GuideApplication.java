package com.draratra.shoppingguide;

import android.app.Application;

/**
 * The app's Application; static helpers reach the app context through {@link #getInstance()}.
 */
public class GuideApplication extends Application {

    /**
     * Null until onCreate runs, so static helpers must not be called before the application is
     * created.
     */
    private static GuideApplication instance;

    /**
     * The running application, set in onCreate.
     */
    public static GuideApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
