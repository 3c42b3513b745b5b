/*
 * Saves one Bitmap as a PNG on AsyncTask's background thread and reports the outcome on the main
 * thread through a Callback. doInBackground keeps the bitmap and any IOException in fields.
 * onPostExecute then calls onComplete or onFailure depending on whether a File came back.
 */
package jp.zalvefen.android.screencaptureshortcut.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;

/**
 * Writes a Bitmap as a PNG to a new file of the picture folder, off the main thread. The callback
 * runs on the main thread.
 */
public class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {
    public interface Callback {
        void onComplete(Bitmap bitmap, File bitmapFile);

        void onFailure(IOException e);
    }

    private final Callback callback;
    private Bitmap bitmap;
    /**
     * Set only on the path where doInBackground returns null, which is the case where
     * onPostExecute hands it to onFailure.
     */
    private IOException exception;

    public SaveBitmapTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap passed to execute is saved.
        bitmap = bitmaps[0];
        File bitmapFile = BitmapFile.newFile();
        try (FileOutputStream outputStream = new FileOutputStream(bitmapFile)) {
            // compress reports failure by returning false rather than throwing. Turning that into
            // an IOException sends it down the same failure path. PNG is lossless, so the quality
            // value of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to compress bitmap");
            }
            return bitmapFile;
        } catch (IOException e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File bitmapFile) {
        if (bitmapFile != null) {
            callback.onComplete(bitmap, bitmapFile);
        } else {
            callback.onFailure(exception);
        }
    }
}
