package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import jp.zalvefen.android.screencaptureshortcut.PermissionActivity;
import jp.zalvefen.android.screencaptureshortcut.util.Util;

/**
 * Opens the permissions screen each time the activity comes back while a permission is missing.
 */
public class PermissionPresenter extends Presenter {
    @Override
    public void onResume(Activity activity) {
        if (!Util.isPermissionGranted(activity)) {
            activity.startActivity(PermissionActivity.createIntent(activity));
        }
    }
}
