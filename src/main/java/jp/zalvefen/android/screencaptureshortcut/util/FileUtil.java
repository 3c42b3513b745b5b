/*
 * Turns a null file, or a false return from File.delete, into an IOException so callers handle
 * delete failures as exceptions.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    public static void deleteOrThrow(File file)
            throws IOException {
        if (file == null) {
            throw new IOException("Can not delete null file");
        }
        boolean result = file.delete();
        if (!result) {
            throw new IOException("Failed to delete file");
        }
    }
}
