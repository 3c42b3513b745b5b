/*
 * File helpers for creating a folder tree and for copying a saved PNG into the shared image
 * collection through the ContentResolver. A failed copy is sent to Crashlytics instead of being
 * thrown, so the caller gets no signal of success or failure.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
    /**
     * Creates the folder and its parents. An existing folder is fine.
     */
    public static void mkdirs(File dir) throws IOException {
        // mkdirs returns false both when creation fails and when the folder already exists, and
        // isDirectory tells these two cases apart. A plain file at the path still ends in the
        // exception.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Failed to create directory: " + dir);
        }
    }

    /**
     * Adds a byte-for-byte copy of the PNG to the MediaStore's images. A copy that fails is logged.
     */
    public static void importBitmapToGallery(Context context, File bitmapFile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, bitmapFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver contentResolver = context.getContentResolver();
        // First creates the MediaStore row with its name and MIME type, then writes the bytes to
        // the Uri that comes back.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(bitmapFile);
             OutputStream out = contentResolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the file.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }
}
