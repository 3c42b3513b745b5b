/*
 * Implements AppComponent by connecting AppModule's provider methods to member injectors for
 * MyApplication and MainActivity. The Builder must be given an AppModule before build. initialize
 * then turns each module method into a Provider by method reference, and each inject call passes
 * its target to the matching injector.
 */
package jp.zalvefen.android.screencaptureshortcut.di;

import android.media.projection.MediaProjectionManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.zalvefen.android.screencaptureshortcut.MainActivity;
import jp.zalvefen.android.screencaptureshortcut.MainActivity_MembersInjector;
import jp.zalvefen.android.screencaptureshortcut.MyApplication;
import jp.zalvefen.android.screencaptureshortcut.MyApplication_MembersInjector;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;

/**
 * The component for AppModule. Nothing is scoped, so every injection asks the module again.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyPreference> provideMyPreferenceProvider;
  private MembersInjector<MyApplication> myApplicationMembersInjector;
  private Provider<MediaProjectionManager> provideMediaProjectionManagerProvider;
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerAppComponent(Builder builder) {
    // Checked only when assertions are enabled; build already makes sure appModule is set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    // Each Provider's get calls the module method afresh, because the method reference holds no
    // cached value.
    this.provideMyPreferenceProvider = appModule::provideMyPreference;
    this.myApplicationMembersInjector =
        MyApplication_MembersInjector.create(provideMyPreferenceProvider);
    this.provideMediaProjectionManagerProvider = appModule::provideMediaProjectionManager;
    this.provideFirebaseAnalyticsProvider = appModule::provideFirebaseAnalytics;
    // MainActivity receives the projection manager and analytics providers, while MyApplication
    // receives only the preference provider.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideMediaProjectionManagerProvider, provideFirebaseAnalyticsProvider);
  }

  @Override
  public void inject(MyApplication application) {
    myApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public DaggerAppComponent build() {
      // Fails fast with the module's class name when appModule was never set, or was set to null.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A later call replaces an earlier module, and the last one set is used by build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }
  }
}
