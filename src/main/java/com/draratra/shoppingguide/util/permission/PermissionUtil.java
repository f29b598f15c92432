package com.draratra.shoppingguide.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Permission checks.
 */
public class PermissionUtil {

    /**
     * True when every one of the permissions is granted to this app.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // With no permissions the loop never runs, so the result is true.
        for (String permission : permissions) {
            // Checks this process's own pid and uid.
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
