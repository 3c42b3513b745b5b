/*
 * Supplies app-wide services to Dagger, each one built from the Application passed to the
 * constructor: the media projection system service, the FirebaseAnalytics instance and the
 * preference object.
 */
package jp.zalvefen.android.screencaptureshortcut.di;

import android.app.Application;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;

@Module
public class AppModule {
    /**
     * Application context for every provider, so nothing here holds an activity.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    MediaProjectionManager provideMediaProjectionManager() {
        return (MediaProjectionManager) application.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @Provides
    FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    @Provides
    MyPreference provideMyPreference() {
        return MyPreferenceSchema.create(application);
    }
}
