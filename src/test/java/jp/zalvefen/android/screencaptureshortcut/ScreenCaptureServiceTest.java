/*
 * Runs the capture service end to end under Robolectric. start() fakes the consent result and
 * launches the service, which shows a foreground notification and a single overlay window holding
 * the capture button. Two shadows replace the device: ScreenImageReader hands out the test-made
 * screen bitmap as an RGBA frame with padded rows, and ReportingScanner answers every scan at once
 * with SCANNED_URI. The static screen field links the test to the shadows, and setUp rebuilds it
 * before each test. AsyncTask work runs inline, and the tests advance the main looper 500 ms after
 * a tap so the capture can finish.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;

import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.util.DisplayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The capture service as the main screen starts it. The screen is a Bitmap that the test makes,
 * handed out by the ImageReader as the device would; the media scan reports SCANNED_URI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreenCaptureServiceTest.ScreenImageReader.class, ScreenCaptureServiceTest.ReportingScanner.class})
public class ScreenCaptureServiceTest {
    // The tests only check that this exact URI reaches the picture notification unchanged.
    static final Uri SCANNED_URI = Uri.parse("content://media/external/images/media/42");
    // Static because Robolectric creates the shadow instances itself, so this field is their only
    // way to reach the test's bitmap.
    static Bitmap screen;

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Gives the latest frame as one RGBA plane whose rows are padded by 4 pixels.
     */
    @Implements(ImageReader.class)
    public static class ScreenImageReader extends ShadowImageReader {
        @Implementation
        protected Image acquireLatestImage() {
            // Four extra pixels make each row 16 bytes longer than width times 4; for a 320-pixel
            // screen the stride is 1296 bytes, against 1280 bytes of image. The service must
            // therefore copy row by row using the stride, or magenta from the padding would end up
            // in the saved picture and sameAs would fail.
            Bitmap padded = Bitmap.createBitmap(screen.getWidth() + 4, screen.getHeight(), Bitmap.Config.ARGB_8888);
            padded.eraseColor(Color.MAGENTA);
            new Canvas(padded).drawBitmap(screen, 0, 0, null);
            // copyPixelsToBuffer leaves the position at the end, so rewind puts it back to 0 for
            // the reader.
            ByteBuffer buffer = ByteBuffer.allocateDirect(padded.getByteCount());
            padded.copyPixelsToBuffer(buffer);
            buffer.rewind();
            Image.Plane plane = new Image.Plane() {
                public int getRowStride() { return padded.getRowBytes(); }
                public int getPixelStride() { return 4; }
                public ByteBuffer getBuffer() { return buffer; }
            };
            // Only the format, size and plane carry data, and close does nothing because no native
            // frame backs this image.
            return new Image() {
                public int getFormat() { return PixelFormat.RGBA_8888; }
                public int getWidth() { return screen.getWidth(); }
                public int getHeight() { return screen.getHeight(); }
                public long getTimestamp() { return 0; }
                public int getTransform() { return 0; }
                public int getScalingMode() { return 0; }
                public Plane[] getPlanes() { return new Plane[] {plane}; }
                public void close() { }
            };
        }
    }

    @Implements(MediaScannerConnection.class)
    public static class ReportingScanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Calls back synchronously with the first path, so the notification is built before
            // the test looks for it.
            callback.onScanCompleted(paths[0], SCANNED_URI);
        }
    }

    @Before
    public void setUp() {
        // The bitmap is sized from DisplayUtil.getRealDisplaySize so the frame is full-screen. The
        // red and green corner pixels make sameAs reject a copy that is shifted, flipped or
        // cropped.
        Point size = DisplayUtil.getRealDisplaySize(application);
        screen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.BLUE);
        screen.setPixel(0, 0, Color.RED);
        screen.setPixel(size.x - 1, size.y - 1, Color.GREEN);
        // AsyncTask work runs on the calling thread, so saving completes during the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Starts the service with consent data that carries a working MediaProjection, as the system's
     * consent dialog hands it to the main screen.
     */
    private ServiceController<ScreenCaptureService> start() throws Exception {
        // IMediaProjection is a hidden interface, so it is loaded by name and implemented with a
        // dynamic proxy that answers false, 0 or null to every call.
        Class<?> projectionInterface = Class.forName("android.media.projection.IMediaProjection");
        IInterface projection = (IInterface) Proxy.newProxyInstance(projectionInterface.getClassLoader(),
                new Class<?>[] {projectionInterface, IInterface.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the proxy, so code
        // reading the extra gets the fake projection without IPC.
        binder.attachInterface(projection, projectionInterface.getName());
        Intent data = new Intent();
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);

        // Under Robolectric, startService only records the intent. The controller then runs
        // onCreate and onStartCommand with that same intent, flags 0 and start id 1.
        ScreenCaptureService.startService(application, data);
        Intent intent = shadowOf(application).getNextStartedService();
        return Robolectric.buildService(ScreenCaptureService.class, intent).create().startCommand(0, 1);
    }

    private List<View> overlays() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists the views added to it and not yet removed, which here
        // are the service's overlays.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private Button captureButton() {
        // Exactly one overlay is expected: a view group whose first child is the button.
        assertEquals(1, overlays().size());
        return (Button) ((ViewGroup) overlays().get(0)).getChildAt(0);
    }

    @Test
    public void startShowsNotificationAndButtonUntilStopped() throws Exception {
        ServiceController<ScreenCaptureService> controller = start();
        assertEquals(application.getString(R.string.app_name), shadowOf(controller.get())
                .getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(application.getString(R.string.capture), captureButton().getText().toString());

        controller.destroy();
        // Destroying the service must remove its overlay.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void stealthButtonIsTransparentWithoutLabel() throws Exception {
        MyPreferenceSchema.create(application).putStealthFlag(true);
        start();
        Button button = captureButton();
        // In stealth mode the background color is 0, which is fully transparent, and the label is
        // empty.
        assertEquals(0, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals("", button.getText().toString());
    }

    @Test
    public void tapCapturesTheScreenIntoAPictureAndNotifies() throws Exception {
        // The picture directory is created first; the last test leaves this out to get the failure
        // path.
        BitmapFile.setupDirectory();
        start();
        captureButton().performClick();
        // Right after the tap the overlay is gone. After 500 ms of main-looper time it is back and
        // the picture has been saved.
        assertTrue(overlays().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        captureButton();
        File[] files = BitmapFile.getDir().listFiles();
        assertEquals(1, files.length);
        // A pixel-exact match shows the row padding was skipped and every screen pixel was kept.
        assertTrue(BitmapFactory.decodeFile(files[0].getPath()).sameAs(screen));
        try (Cursor copies = application.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Besides the file, the capture leaves exactly one row in the MediaStore image table.
            assertEquals(1, copies.getCount());
        }
        assertEquals(application.getString(R.string.screenshot_captured), ShadowToast.getTextOfLatestToast());

        NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(2);
        // The picture notification opens PhotoActivity on the URI the scanner reported, not on the
        // file path.
        Intent photo = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(SCANNED_URI, photo.getData());
    }

    @Test
    public void captureThatCannotBeSavedShowsTheFailure() throws Exception {
        // Without setupDirectory the save does not succeed, and the same 500 ms wait ends in the
        // failure toast.
        start();
        captureButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(application.getString(R.string.failed_to_save_picture), ShadowToast.getTextOfLatestToast());
    }
}
