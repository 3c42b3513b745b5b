/*
 * Drives the permission screen through Robolectric. The screen lists one row per missing
 * permission, and each row's grant button takes its own route: a runtime request for storage, or
 * the system settings page for drawing over other apps. Rows switch to a granted status as answers
 * come back, and the screen closes only after every permission is held. Each test builds a fresh
 * activity from the field initializer and reaches rows through the data binding of each row's
 * first child.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.databinding.PermissionViewBinding;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.view.PermissionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * JUnit makes a new instance per test method, so every test gets its own activity, already
     * taken through create, start and resume. The first test needs both permissions to be missing
     * at that point.
     */
    private final PermissionActivity activity =
            Robolectric.buildActivity(PermissionActivity.class).setup().get();

    /**
     * A row is a PermissionView whose first child carries the generated binding, and getBinding
     * returns the binding already attached to that child.
     */
    private PermissionViewBinding row(int index) {
        PermissionView view = (PermissionView) activity.binding.permissionViewContainer.getChildAt(index);
        return DataBindingUtil.getBinding(view.getChildAt(0));
    }

    @Test
    public void rowsAskForEachMissingPermission() {
        // Index 0 is the overlay row and index 1 the storage row; the clicks below depend on that
        // order.
        assertEquals(2, activity.binding.permissionViewContainer.getChildCount());
        assertEquals(View.VISIBLE, row(0).grantButton.getVisibility());
        assertEquals(activity.getString(R.string.permission_storage_description),
                row(1).descriptionTextView.getText().toString());

        // Storage goes through the runtime permission request, so the shadow records the requested
        // permission instead of a started activity.
        row(1).grantButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        row(0).grantButton.performClick();
        // The overlay permission is not a runtime permission, so the row opens the settings page
        // for this app through a package: URI and waits for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void finishesOnlyOnceAllAreGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        // The result code passed is 0, so the row turning to granted shows that its status follows
        // the overlay setting itself rather than the result code.
        activity.onActivityResult(2, 0, null);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, row(0).permissionStatusTextView.getVisibility());
        assertEquals(View.GONE, row(0).grantButton.getVisibility());

        // The shadow grant comes before the callback so that a recheck by the activity sees it; 0
        // in the results array is PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {0});
        // Once storage is granted, the activity also creates the picture directory on its way to
        // finishing.
        assertTrue(BitmapFile.isDirectoryExists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutPermissionsMovesTheTaskBack() {
        // With permissions still missing, back sends the task to the background instead of
        // finishing the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
