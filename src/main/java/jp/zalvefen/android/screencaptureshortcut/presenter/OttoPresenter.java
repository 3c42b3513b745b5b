package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import jp.zalvefen.android.screencaptureshortcut.util.BusProvider;

/**
 * Keeps the activity's @Subscribe methods on the bus while it is in the foreground.
 */
public class OttoPresenter extends Presenter {
    @Override
    public void onResume(Activity activity) {
        BusProvider.get().register(activity);
    }

    @Override
    public void onPause(Activity activity) {
        BusProvider.get().unregister(activity);
    }
}
