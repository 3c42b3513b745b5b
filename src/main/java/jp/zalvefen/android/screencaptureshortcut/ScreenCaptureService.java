/*
 * Runs as a foreground service that keeps a floating overlay with a capture button on screen and
 * turns each press into a saved screenshot. The start intent must carry the caller's
 * screen-capture Intent, which onStartCommand hands to a ScreenCaptureDelegate before it shows the
 * overlay and the ongoing notification. A press hides the overlay, waits on a main-looper Handler,
 * grabs a Bitmap, shows the overlay again and hands the Bitmap to a SaveBitmapTask. On success the
 * file is imported to the gallery and media-scanned, and the scan callback posts a preview
 * notification that opens PhotoActivity. onDestroy drops pending captures, releases the delegate
 * and hides the overlay.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.zalvefen.android.screencaptureshortcut.task.SaveBitmapTask;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapUtil;
import jp.zalvefen.android.screencaptureshortcut.util.IOUtil;
import jp.zalvefen.android.screencaptureshortcut.view.OverlayView;

public class ScreenCaptureService extends Service {

    /**
     * Key under which startService stores the caller's Intent and setupScreenCaptureDelegate reads
     * it back.
     */
    private static final String EXTRA_DATA = "data";
    /**
     * The two notification IDs differ so the ongoing service notification and the capture
     * notification never replace each other.
     */
    private static final int SERVICE_NOTIFICATION_ID = 1;
    private static final int SCREEN_CAPTURE_NOTIFICATION_ID = 2;
    /**
     * Milliseconds between hiding the overlay and grabbing the frame, so the hide can take effect
     * before the capture.
     */
    private static final long SCREEN_CAPTURE_DELAY = 500L;

    private ScreenCaptureDelegate screenCaptureDelegate;
    private OverlayView overlayView;
    /**
     * Created with the delegate in onStartCommand; it runs delayed captures and is cleared in
     * onDestroy.
     */
    private Handler handler;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScreenCaptureService.class);
    }

    public static void startService(Context context, Intent data) {
        // Rejected here because the service passes this Intent straight to ScreenCaptureDelegate
        // after carrying it as a Parcelable extra.
        if (data == null) {
            throw new IllegalArgumentException("data must not be null");
        }

        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_DATA, data);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = createIntent(context);
        context.stopService(intent);
    }

    public static boolean isRunning(Context context) {
        String serviceClassName = ScreenCaptureService.class.getName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no practical cap on the list; a match is by fully qualified class
        // name, so any running instance of this class gives true.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only through startService and stopService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The delegate and Handler are set up first so they exist before the overlay can deliver a
        // press. The notification comes last and promotes the service to the foreground.
        setupScreenCaptureDelegate(intent);
        setupOverlayView();
        setupNotification();
        // Not sticky, so after being killed the system does not restart the service without a new
        // start intent carrying the capture data.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed captures are removed before the delegate is released, so a queued
        // performScreenCapture cannot run against a released delegate.
        shutdownScreenCaptureDelegate();
        shutdownOverlayView();
    }

    private void setupScreenCaptureDelegate(Intent intent) {
        Intent data = intent.getParcelableExtra(EXTRA_DATA);
        screenCaptureDelegate = new ScreenCaptureDelegate(this, data);
        handler = new Handler(getMainLooper());
    }

    private void shutdownScreenCaptureDelegate() {
        handler.removeCallbacksAndMessages(null);
        screenCaptureDelegate.release();
    }

    private void setupOverlayView() {
        // The overlay reports presses through a method reference to onRequestScreenCapture; the
        // returned view is kept so shutdownOverlayView can hide it.
        overlayView = OverlayView.show(this, this::onRequestScreenCapture);
    }

    private void setupNotification() {
        // Tapping the ongoing notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, MainActivity.createIntent(this), 0);
        Notification notification = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_camera_alt_white_24dp)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(SERVICE_NOTIFICATION_ID, notification);
    }

    final void onRequestScreenCapture() {
        // The overlay is hidden first and the capture deferred by SCREEN_CAPTURE_DELAY, so the
        // button is not in the screenshot.
        shutdownOverlayView();
        handler.postDelayed(this::performScreenCapture, SCREEN_CAPTURE_DELAY);
    }

    final void performScreenCapture() {
        // The frame is taken on the main thread, and the overlay returns right after. Only the
        // file write goes to the task.
        final Bitmap bitmap = screenCaptureDelegate.takeScreenCapture();
        setupOverlayView();

        SaveBitmapTask saveBitmapTask = new SaveBitmapTask(new SaveBitmapTask.Callback() {

            @Override
            public void onComplete(final Bitmap bitmap, File bitmapFile) {
                // Copy bitmap file to MediaStore
                IOUtil.importBitmapToGallery(getApplicationContext(), bitmapFile);

                // Notify the bitmap file registered to gallery.
                String filePath = bitmapFile.getAbsolutePath();
                MediaScannerConnection.scanFile(
                        getApplicationContext(),
                        new String[] {filePath},
                        null,
                        (path, uri) -> {
                            showNotification(bitmap, uri);
                            // Recycled only after the notification has been built from it, since
                            // the big-picture preview uses this Bitmap.
                            BitmapUtil.recycle(bitmap);
                        });

                // The toast appears as soon as the scan is requested, without waiting for the scan
                // to finish.
                String message = getString(R.string.screenshot_captured);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(IOException e) {
                // On a write failure only a toast is shown; no notification is posted.
                String message = getString(R.string.failed_to_save_picture);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
        saveBitmapTask.execute(bitmap);
    }

    private void shutdownOverlayView() {
        OverlayView.hide(overlayView);
    }

    final void showNotification(Bitmap bitmap, Uri uri) {
        PendingIntent pendingIntent = createPendingIntent(uri);
        CharSequence contentTitle = getString(R.string.screenshot_captured);
        CharSequence contentText = getString(R.string.touch_to_show_the_screenshot);
        // The fixed ID makes each new capture replace the previous capture notification.
        // Auto-cancel removes it once tapped.
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_photo_white_24dp)
                .setColor(Color.GRAY)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new Notification.BigPictureStyle()
                        .setBigContentTitle(contentTitle)
                        .setSummaryText(contentText)
                        .bigPicture(bitmap));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(SCREEN_CAPTURE_NOTIFICATION_ID, builder.build());
    }

    private PendingIntent createPendingIntent(Uri imageUri) {
        // Tapping the capture notification opens PhotoActivity for this image's Uri.
        Intent intent = PhotoActivity.createIntent(this, imageUri);
        return PendingIntent.getActivity(this, 0, intent, 0);
    }
}
