package jp.zalvefen.android.screencaptureshortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import jp.zalvefen.android.screencaptureshortcut.util.BitmapUtil;
import jp.zalvefen.android.screencaptureshortcut.util.DisplayUtil;

/**
 * Mirrors the screen onto an ImageReader through the MediaProjection that the consent data grants,
 * so that the latest frame can be taken as a Bitmap.
 */
public class ScreenCaptureDelegate {
    private static final String VIRTUAL_DISPLAY_NAME = "ScreenCapture";

    private final Point displaySize;
    private final MediaProjection mediaProjection;
    private final ImageReader imageReader;
    private final VirtualDisplay virtualDisplay;

    public ScreenCaptureDelegate(Context context, Intent data) {
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
        // Newer platforms refuse to start capturing before a callback is registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);

        displaySize = DisplayUtil.getRealDisplaySize(context);
        imageReader = ImageReader.newInstance(displaySize.x, displaySize.y, PixelFormat.RGBA_8888, 2);
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        virtualDisplay = mediaProjection.createVirtualDisplay(VIRTUAL_DISPLAY_NAME,
                displaySize.x, displaySize.y, densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    /**
     * Rows of the image may be padded past the display width, so the pixels are copied into a
     * wider Bitmap first and then cut to the display size.
     */
    public Bitmap takeScreenCapture() {
        Image image = imageReader.acquireLatestImage();
        try {
            Image.Plane plane = image.getPlanes()[0];
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * displaySize.x;
            Bitmap paddedBitmap = Bitmap.createBitmap(
                    displaySize.x + rowPadding / pixelStride, displaySize.y, Bitmap.Config.ARGB_8888);
            paddedBitmap.copyPixelsFromBuffer(plane.getBuffer());
            Bitmap bitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, displaySize.x, displaySize.y);
            if (bitmap != paddedBitmap) {
                BitmapUtil.recycle(paddedBitmap);
            }
            return bitmap;
        } finally {
            image.close();
        }
    }

    public void release() {
        virtualDisplay.release();
        mediaProjection.stop();
        imageReader.close();
    }
}
