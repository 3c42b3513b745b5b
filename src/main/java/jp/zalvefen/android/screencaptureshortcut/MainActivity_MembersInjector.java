/*
 * Sets MainActivity's two @Inject fields by calling get on one provider for each, either both at
 * once through injectMembers or one at a time through the static helpers.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.media.projection.MediaProjectionManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MediaProjectionManager> mediaProjectionManagerProvider;
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MainActivity_MembersInjector(
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert mediaProjectionManagerProvider != null;
    this.mediaProjectionManagerProvider = mediaProjectionManagerProvider;
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainActivity_MembersInjector(
        mediaProjectionManagerProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null before either provider is called, so no instance is fetched only to be thrown
    // away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether it hands back a shared instance depends on how
    // the provider was built.
    instance.mediaProjectionManager = mediaProjectionManagerProvider.get();
    instance.firebaseAnalytics = firebaseAnalyticsProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not null-check instance.
   */
  public static void injectMediaProjectionManager(MainActivity instance,
      Provider<MediaProjectionManager> mediaProjectionManagerProvider) {
    instance.mediaProjectionManager = mediaProjectionManagerProvider.get();
  }

  public static void injectFirebaseAnalytics(MainActivity instance,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    instance.firebaseAnalytics = firebaseAnalyticsProvider.get();
  }
}
