/*
 * Writes one debug log line for each of the four Presenter callbacks, tagged with the activity's
 * simple class name. This lets the log show the order in which an activity passes through
 * creation, resume, pause and destruction.
 */
package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import jp.zalvefen.android.screencaptureshortcut.util.Logger;

/**
 * Logs each lifecycle callback under the activity's class name.
 */
public class LifecycleLogPresenter extends Presenter {
    @Override
    public void onCreate(Activity activity) {
        Logger.d(activity.getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        Logger.d(activity.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Logger.d(activity.getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onDestroy(Activity activity) {
        Logger.d(activity.getClass().getSimpleName(), "onDestroy");
    }
}
