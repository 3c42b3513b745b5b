package jp.zalvefen.android.screencaptureshortcut.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
    /**
     * Reads only the picture's bounds: outWidth and outHeight are set, no pixels are decoded.
     */
    public static BitmapFactory.Options getBitmapOptions(File bitmapFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);
        return options;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
