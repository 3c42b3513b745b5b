/*
 * When the activity is created, reads the introduce-shown flag and starts IntroduceActivity only
 * while the flag is false. IntroduceActivityTest shows that IntroduceActivity sets the flag when
 * it opens, so the tour starts only once.
 */
package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import jp.zalvefen.android.screencaptureshortcut.IntroduceActivity;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;

/**
 * Opens the introduction tour until it has been shown once.
 */
public class IntroducePresenter extends Presenter {
    @Override
    public void onCreate(Activity activity) {
        if (!MyPreferenceSchema.create(activity).getIntroduceShownFlag()) {
            activity.startActivity(IntroduceActivity.createIntent(activity));
        }
    }
}
