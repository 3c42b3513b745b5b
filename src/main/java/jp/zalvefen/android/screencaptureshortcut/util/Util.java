/*
 * Checks for permissions and reads the package version. isPermissionGranted(Context) asks the
 * single-permission overload about each AppPermission entry. That overload returns true below API
 * 23, uses Settings.canDrawOverlays for the overlay permission and uses checkSelfPermission for
 * every other permission.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import jp.zalvefen.android.screencaptureshortcut.model.AppPermission;

public class Util {
    /**
     * True when every AppPermission.PERMISSIONS entry is granted.
     */
    public static boolean isPermissionGranted(Context context) {
        for (AppPermission permission : AppPermission.PERMISSIONS) {
            if (!isPermissionGranted(context, permission.getName())) {
                // Stops at the first missing permission. An empty PERMISSIONS array would yield
                // true.
                return false;
            }
        }
        return true;
    }

    /**
     * Before M every permission is granted at install. The overlay permission has no runtime
     * grant, so it is read from Settings.canDrawOverlays.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (TextUtils.equals(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads this app's own versionCode. The running package is always installed, so
            // NameNotFoundException is not expected and is rethrown unchecked.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
