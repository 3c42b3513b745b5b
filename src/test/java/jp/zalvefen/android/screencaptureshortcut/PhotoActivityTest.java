/*
 * Checks the single-picture screen for both kinds of source it accepts: a PNG file written by
 * GalleryActivityTest's helper, and an image row in the MediaStore. Each test starts a fresh
 * activity from the intent that PhotoActivity.createIntent builds, presses buttons and inspects
 * what Robolectric recorded. That covers the chooser intents for share, edit and crop, the result
 * code and finishing state after delete, the latest toast when delete fails, and the message of
 * the information dialog.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    /**
     * Written anew for each test instance, 40 pixels wide and 70 high, so the size and name checks
     * below have known values. The empty constructor declares IOException only because this
     * initializer can throw it.
     */
    private final File file = GalleryActivityTest.writePng("20260101_120000.png", 40, 70);

    public PhotoActivityTest() throws IOException {
    }

    private PhotoActivity start(Intent intent) {
        // setup() runs create, start and resume, so the picture is already loaded when a test
        // reads the binding.
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private PhotoActivity startFromGallery() {
        return start(PhotoActivity.createIntent(RuntimeEnvironment.getApplication(), file));
    }

    /**
     * Clicks a footer button and returns the intent that the chooser offers.
     */
    private static Intent chosen(PhotoActivity activity, int buttonId) {
        // Each footer button is expected to start exactly one activity, a chooser.
        // getNextStartedActivity consumes it, so consecutive calls see the intents in click order.
        activity.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent actually offered to the user travels inside the chooser under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsThePictureAndHandsItOn() {
        PhotoActivity activity = startFromGallery();
        BitmapDrawable drawable = (BitmapDrawable) activity.binding.photoImageView.getDrawable();
        // A height of 70 matches the file written by the field initializer.
        assertEquals(70, drawable.getBitmap().getHeight());

        Intent share = chosen(activity, R.id.share_button);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // For a file source, both the shared stream and the edit and crop data are a file: URI of
        // that same path.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent edit = chosen(activity, R.id.edit_button);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(Uri.fromFile(file), edit.getData());
        // The edit target gets read access to the URI so the app the user picks can open it.
        assertTrue((edit.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Intent crop = chosen(activity, R.id.crop_button);
        // Crop is sent with a plain action string, since the framework has no public constant for
        // it.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(file), crop.getData());
    }

    @Test
    public void deleteRemovesTheFileAndFinishes() {
        PhotoActivity activity = startFromGallery();
        activity.binding.deleteButton.performClick();
        assertFalse(file.exists());
        // Delete reports RESULT_OK to the starting activity before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteOfAMissingFileShowsTheFailure() {
        PhotoActivity activity = startFromGallery();
        // Removing the file first makes the activity's own delete fail. It then stays open and
        // shows the failure as a toast.
        assertTrue(file.delete());
        activity.binding.deleteButton.performClick();
        assertEquals(activity.getString(R.string.failed_to_delete_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void informationTellsNameAndSize() {
        startFromGallery().binding.informationButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("20260101_120000.png"));
        // The message carries the file name and the size as width x height, here 40x70.
        assertTrue(message.contains("40x70"));
    }

    @Test
    public void mediaStoreUriIsShownAndDeletedThroughTheResolver() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.png");
        // This source is a content URI rather than a file, so the activity has to open, share and
        // delete it through the ContentResolver.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(40, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PhotoActivity activity = start(PhotoActivity.createIntent(RuntimeEnvironment.getApplication(), uri));
        assertTrue(activity.binding.photoImageView.getDrawable() instanceof BitmapDrawable);
        // For a content source, the edit intent carries the content URI itself.
        assertEquals(uri, chosen(activity, R.id.edit_button).getData());

        activity.binding.deleteButton.performClick();
        assertTrue(activity.isFinishing());
        // An empty query shows that delete removed the MediaStore row through the resolver.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
