/*
 * Asks PackageManager whether the app's own package holds the given permission, and returns true
 * only when the result equals PERMISSION_GRANTED.
 */
package com.torvalin.service.util;

import android.content.Context;

public class PermissionUtil {


    public static boolean checkPermission(Context context, String permission) {
        boolean flag = true;
        if (context.getPackageManager().checkPermission(permission, context.getPackageName())
                != context.getPackageManager().PERMISSION_GRANTED) // 没有权限

            flag = false;
        return flag;
    }
}
