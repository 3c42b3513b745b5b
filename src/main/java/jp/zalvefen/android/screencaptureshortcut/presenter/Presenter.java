package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

/**
 * A piece of an activity's behaviour, driven by the activity's lifecycle callbacks. Each callback
 * does nothing unless a presenter overrides it.
 */
public abstract class Presenter {
    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
