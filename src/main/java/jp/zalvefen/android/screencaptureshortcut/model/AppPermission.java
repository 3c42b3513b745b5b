/*
 * Pairs each Android permission the app checks with the string resource that tells the user why it
 * is needed. Util.isPermissionGranted(Context) walks PERMISSIONS in order and returns false at the
 * first entry that is not granted.
 */
package jp.zalvefen.android.screencaptureshortcut.model;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * A permission the app needs, with the text that tells the user why.
 */
public class AppPermission {
    /**
     * An entry added here is then required by every check that goes through
     * Util.isPermissionGranted(Context), such as the permission and folder presenters.
     */
    public static final AppPermission[] PERMISSIONS = {
            new AppPermission(android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                    R.string.permission_overlay_description),
            new AppPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.permission_storage_description),
    };

    private final String name;
    private final int descriptionResId;

    AppPermission(String name, int descriptionResId) {
        this.name = name;
        this.descriptionResId = descriptionResId;
    }

    public String getName() {
        return name;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }
}
