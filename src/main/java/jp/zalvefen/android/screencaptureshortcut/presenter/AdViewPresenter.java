/*
 * Drives a Google Mobile Ads banner from the host activity's lifecycle. onCreate finds the view
 * and requests an ad, and the later callbacks resume, pause and destroy it. onCreate must run
 * first, because the other callbacks use the adView field that it sets.
 */
package jp.zalvefen.android.screencaptureshortcut.presenter;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * Loads the banner of the activity's R.id.ad_view and passes the lifecycle on to it.
 */
public class AdViewPresenter extends Presenter {
    AdView adView;

    @Override
    public void onCreate(Activity activity) {
        adView = (AdView) activity.findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume(Activity activity) {
        adView.resume();
    }

    @Override
    public void onPause(Activity activity) {
        adView.pause();
    }

    @Override
    public void onDestroy(Activity activity) {
        adView.destroy();
    }
}
