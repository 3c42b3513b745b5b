/*
 * At process start, sets up crash reporting and the Dagger component, injects the stored
 * preferences, records the installed version code, then asks a remote endpoint in the background
 * for the latest version code. The order in onCreate matters: the component must exist before
 * inject is called, and preference must be injected before the version steps read or write it. A
 * remote version code is stored in preferences, and if it is newer it is announced on the main
 * thread as an UpdateAvailableEvent.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import javax.inject.Inject;

import jp.zalvefen.android.screencaptureshortcut.di.AppComponent;
import jp.zalvefen.android.screencaptureshortcut.di.AppModule;
import jp.zalvefen.android.screencaptureshortcut.di.DaggerAppComponent;
import jp.zalvefen.android.screencaptureshortcut.event.UpdateAvailableEvent;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;
import jp.zalvefen.android.screencaptureshortcut.util.BusProvider;
import jp.zalvefen.android.screencaptureshortcut.util.Util;

public class MyApplication extends Application {

    @Inject MyPreference preference;

    private AppComponent component;

    /**
     * Any Context works because the lookup goes through getApplicationContext; it returns null if
     * called before setupDI has run.
     */
    public static AppComponent component(Context context) {
        return ((MyApplication) context.getApplicationContext()).component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setupFabric();
        setupDI();

        this.component.inject(this);

        updateVersionCode();

        checkUpdate();
    }

    private void setupFabric() {
        Fabric.with(this, new Crashlytics());
    }

    private void setupDI() {
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    private void updateVersionCode() {
        int currentVersionCode = Util.getVersionCode(this);

        preference.putVersionCode(currentVersionCode);
    }

    private void checkUpdate() {
        int currentVersionCode = Util.getVersionCode(getApplicationContext());
        int savedLatestVersionCode = preference.getLatestVersionCode();

        // A newer version is already known; no need to ask again
        if (savedLatestVersionCode > currentVersionCode) {
            return;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("https://updates.example/screencaptureshortcut/VERSION_CODE")
                .build();
        // enqueue runs the request off the main thread. A network failure is dropped, leaving the
        // stored value unchanged.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Expects the body to be a bare integer with whitespace trimmed; anything else
                    // throws NumberFormatException, which is caught below and reported.
                    int latestVersionCode = Integer.parseInt(response.body().string().trim());

                    // Stored even when it is not newer, so the banner check in MainActivity
                    // compares against the most recent answer.
                    preference.putLatestVersionCode(latestVersionCode);

                    int currentVersionCode = Util.getVersionCode(getApplicationContext());

                    if (latestVersionCode > currentVersionCode) {
                        // The response callback is not on the main thread, so the event is posted
                        // through a main-looper Handler and subscribers can touch views.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.get().post(new UpdateAvailableEvent());
                            }
                        });
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }
}
