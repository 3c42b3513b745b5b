/*
 * When the activity is created, creates the screenshot folder through BitmapFile, but only if
 * every AppPermission is granted and the folder does not exist yet.
 */
package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.util.Util;

/**
 * Creates the picture folder once the permissions allow it.
 */
public class SetupEnvironmentPresenter extends Presenter {
    @Override
    public void onCreate(Activity activity) {
        if (Util.isPermissionGranted(activity) && !BitmapFile.isDirectoryExists()) {
            try {
                BitmapFile.setupDirectory();
            } catch (IOException e) {
                // The exception is not rethrown, so the activity keeps starting. The report
                // carries a fixed message rather than the caught exception.
                Crashlytics.logException(new RuntimeException("Failed to setup picture directory"));
            }
        }
    }
}
