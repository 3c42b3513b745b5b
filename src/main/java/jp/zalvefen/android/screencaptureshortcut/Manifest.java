/*
 * Holds one permission name as a string constant for code to reference.
 */
package jp.zalvefen.android.screencaptureshortcut;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "jp.example.android.screencaptureshortcutfree.permission.C2D_MESSAGE";
    }
}
