/*
 * Locates the app's capture folder under the public Pictures directory and builds timestamped PNG
 * paths in it. setupDirectory has to create the folder before a file is written to a path from
 * newFile, and hasScreenshots checks the folder for existing captures.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class BitmapFile {
    private final static String DIR_NAME = "ScreenCaptureShortcut";

    private BitmapFile() {
        // 操作はすべてstaticメソッドから
    }

    public static File getDir() {
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictureDir, DIR_NAME);
    }

    public static File newFile() {
        // Only builds the path and creates no file; two calls in the same second return the same
        // path.
        return new File(getDir(), newFilename());
    }

    /**
     * HH is the 00-23 hour field, so names sort by creation time down to the second.
     */
    private static String newFilename() {
        CharSequence dateString = DateFormat.format("yyyyMMdd_HHmmss", new Date());
        return dateString + ".png";
    }

    public static boolean isDirectoryExists() {
        return getDir().exists();
    }

    public static void setupDirectory()
            throws IOException {
        IOUtil.mkdirs(getDir());
    }

    public static boolean hasScreenshots() {
        // listFiles returns null when the folder is missing or cannot be read, and that counts as
        // no screenshots.
        File[] bitmapFiles = getDir().listFiles(
                (dir, filename) -> filename.endsWith(".png")
        );
        return (bitmapFiles != null && bitmapFiles.length > 0);
    }

}
