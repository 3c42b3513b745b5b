/*
 * Reads the physical size of the default display in pixels through WindowManager.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtil {
    /**
     * The whole screen in pixels, system bars included.
     */
    public static Point getRealDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // Fills size in place. x is the width and y is the height in the current orientation.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
