/*
 * Robolectric tests of GalleryActivity that use real PNG files in the picture folder. They check
 * which files are listed, in what order, what tapping an item starts, and the reload after
 * returning. writePng creates the folder and writes a blank ARGB_8888 PNG of the given size. This
 * lets each test fill the folder before it builds the activity.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Writes a PNG of the given size into the picture folder.
     */
    static File writePng(String name, int width, int height) throws IOException {
        BitmapFile.setupDirectory();
        File file = new File(BitmapFile.getDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void withoutScreenshotsShowsTheEmptyText() throws IOException {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.emptyTextView.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());

        // The content is a PNG, yet a .jpg name keeps the file out of the list, so the empty text
        // stays visible.
        writePng("not-a-screenshot.jpg", 4, 4);
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.emptyTextView.getVisibility());
    }

    @Test
    public void listsScreenshotsNewestFirstAndReloadsOnReturn() throws IOException {
        // The files are written in the order b, a, c. The times set below (3,000,000 > 2,000,000 >
        // 1,000,000 ms) give the newest-first order a.png, b.png, c.png.
        File middle = writePng("b.png", 30, 60);
        File newest = writePng("a.png", 30, 60);
        File oldest = writePng("c.png", 60, 30);
        // The .jpg is not listed, so three items are expected rather than four.
        writePng("d.jpg", 30, 60);
        middle.setLastModified(2_000_000L);
        newest.setLastModified(3_000_000L);
        oldest.setLastModified(1_000_000L);

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView recyclerView = activity.binding.recyclerView;
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
        assertEquals(3, recyclerView.getAdapter().getItemCount());

        recyclerView.getChildAt(0).performClick();
        // Tapping an item starts PhotoActivity for a result with the file's Uri as data. That
        // result is what triggers the reload checked below.
        Intent photo = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Uri.fromFile(newest), photo.getData());
        recyclerView.getChildAt(2).performClick();
        assertEquals(Uri.fromFile(oldest), shadowOf(activity).getNextStartedActivityForResult().intent.getData());

        assertTrue(newest.delete());
        // Returning RESULT_OK after the newest file was deleted makes the list reload from the
        // folder, which drops it to 2 items.
        shadowOf(activity).receiveResult(photo, Activity.RESULT_OK, null);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void listsScreenshotsThatShareModificationTimes() throws IOException {
        // 32 files whose times take only two values produce many ties. 32 is also the size at
        // which the JDK's TimSort stops relying on insertion sort alone, so a comparator that
        // breaks its contract on ties can throw here. All 32 must still be listed.
        for (int i = 0; i < 32; i++) {
            writePng(i + ".png", 4, 4);
        }
        // In the order the folder lists them, the times alternate between two seconds.
        File[] files = BitmapFile.getDir().listFiles();
        for (int i = 0; i < files.length; i++) {
            // i % 2 * 1000 gives 1,000,000 ms for even indexes and 1,001,000 ms for odd ones. For
            // example, index 3 gets 1,001,000.
            files[i].setLastModified(1_000_000L + i % 2 * 1000L);
        }

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(32, activity.binding.recyclerView.getAdapter().getItemCount());
    }
}
