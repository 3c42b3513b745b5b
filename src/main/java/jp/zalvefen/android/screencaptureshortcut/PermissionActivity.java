/*
 * Shows one PermissionView row for each entry in AppPermission.PERMISSIONS and, when a row asks,
 * requests that permission: the overlay permission through the system settings screen and storage
 * write through the runtime permission dialog. Whichever way the answer comes back, the activity
 * checks Util.isPermissionGranted. If it passes, it creates the picture directory and closes;
 * either way, every row is then told to refresh. Back cannot leave this screen until permissions
 * are granted and sends the task to the background instead.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import jp.zalvefen.android.screencaptureshortcut.databinding.ActivityPermissionBinding;
import jp.zalvefen.android.screencaptureshortcut.model.AppPermission;
import jp.zalvefen.android.screencaptureshortcut.presenter.LifecycleLogPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.Presenter;
import jp.zalvefen.android.screencaptureshortcut.util.ArrayUtil;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.util.Util;
import jp.zalvefen.android.screencaptureshortcut.view.PermissionView;

/**
 * The annotation suppresses API-level lint warnings; requestPermissions and
 * ACTION_MANAGE_OVERLAY_PERMISSION exist only from API 23.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends AppCompatActivity implements
        PermissionView.RequestPermissionListener {

    /**
     * Neither result handler checks these codes; both simply read the grant state again.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 2;

    ActivityPermissionBinding binding;
    Presenter[] presenters = {
            new LifecycleLogPresenter()
    };

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, PermissionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);

        // Each row gets this activity as its listener, so a tap on any row ends up in
        // onRequestPermission.
        for (AppPermission permission : AppPermission.PERMISSIONS) {
            PermissionView permissionView =
                    new PermissionView(this, permission.getName(), permission.getDescriptionResId(), this);
            binding.permissionViewContainer.addView(permissionView);
        }

        for (Presenter presenter : presenters) {
            presenter.onCreate(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (Presenter presenter : presenters) {
            presenter.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (Presenter presenter : presenters) {
            presenter.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (Presenter presenter : presenters) {
            presenter.onDestroy(this);
        }
    }

    @Override
    public void onRequestPermission(String permission) {
        // The overlay permission cannot be granted through the runtime dialog, so it goes to the
        // settings screen; any permission name other than these two is ignored.
        if (TextUtils.equals(permission, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            requestOverlayPermission();
        } else if (ArrayUtil.any(
                new String[] {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                permission)) {
            requestCommonPermission(permission);
        }
    }

    public void requestCommonPermission(String permission) {
        requestPermissions(new String[] { permission }, REQUEST_CODE_PERMISSION);
    }

    public void requestOverlayPermission() {
        // The package: URI opens the settings page for this app directly.
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs even after a denial, because the grant state is read fresh from
        // Util.isPermissionGranted rather than from grantResults.
        finishActivityWhenPermissionsGranted();
        updateComponents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored for the settings screen; the grant state is queried again instead.
        finishActivityWhenPermissionsGranted();
        updateComponents();
    }

    private void finishActivityWhenPermissionsGranted() {
        if (Util.isPermissionGranted(this)) {
            // The directory is set up before finishing; if that fails it is only reported, and the
            // activity still closes.
            setupPictureDirectory();

            finish();
        }
    }

    private void setupPictureDirectory() {
        try {
            BitmapFile.setupDirectory();
        } catch (IOException e) {
            Crashlytics.logException(new RuntimeException("Failed to setup picture directory"));
        }
    }

    private void updateComponents() {
        // Only PermissionView children are refreshed; any other view in the container is skipped.
        for (int i = 0; i < binding.permissionViewContainer.getChildCount(); i++) {
            View child = binding.permissionViewContainer.getChildAt(i);
            if (child instanceof PermissionView) {
                PermissionView permissionView = (PermissionView) child;
                permissionView.updateComponents();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (Util.isPermissionGranted(this)) {
            finish();
        } else {
            // Sends the task to the background instead of finishing, so returning to the app lands
            // on this screen again until permissions are granted.
            moveTaskToBack(true);
        }
    }
}
