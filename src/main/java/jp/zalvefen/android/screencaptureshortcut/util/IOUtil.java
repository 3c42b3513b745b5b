package jp.zalvefen.android.screencaptureshortcut.util;

import android.content.Context;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IOUtil {
    /**
     * Creates the folder and its parents. An existing folder is fine.
     */
    public static void mkdirs(File dir) throws IOException {
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Failed to create directory: " + dir);
        }
    }

    /**
     * Adds a copy of the picture to the MediaStore's images. A file that can't be read is logged.
     */
    public static void importBitmapToGallery(Context context, File bitmapFile) {
        try {
            MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bitmapFile.getAbsolutePath(), bitmapFile.getName(), null);
        } catch (FileNotFoundException e) {
            Crashlytics.logException(e);
        }
    }
}
