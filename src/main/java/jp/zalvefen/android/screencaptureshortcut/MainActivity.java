/*
 * Hosts the main screen. It injects a projection manager and analytics, forwards each lifecycle
 * callback to a fixed array of presenters in array order, and on every resume rewires the buttons
 * and refreshes which of them show. Starting capture takes two steps: the start button opens the
 * system screen-capture consent screen, and onActivityResult passes the granted result Intent to
 * ScreenCaptureService. Button visibility follows ScreenCaptureService.isRunning. The update
 * banner is shown either from a stored latest version code or by the Otto @Subscribe handler for
 * UpdateAvailableEvent.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import jp.zalvefen.android.screencaptureshortcut.databinding.ActivityMainBinding;
import jp.zalvefen.android.screencaptureshortcut.event.UpdateAvailableEvent;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;
import jp.zalvefen.android.screencaptureshortcut.presenter.AdViewPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.IntroducePresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.LifecycleLogPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.OttoPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.PermissionPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.Presenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.SetupEnvironmentPresenter;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.util.Util;

public class MainActivity extends AppCompatActivity {

    /**
     * onActivityResult never looks at requestCode, so every result this activity receives is
     * handled as the answer to this request.
     */
    private static final int REQUEST_ACQUIRE_PERMISSION = 1;

    @Inject MediaProjectionManager mediaProjectionManager;
    @Inject FirebaseAnalytics firebaseAnalytics;
    /**
     * Lets the lambdas and the anonymous listener refer to the activity as a Context.
     */
    MainActivity self = this;

    /**
     * Order matters: each lifecycle method walks this array front to back, so
     * SetupEnvironmentPresenter runs first and LifecycleLogPresenter last on every callback.
     */
    Presenter[] presenters = new Presenter[] {
            new SetupEnvironmentPresenter(),
            new OttoPresenter(),
            new AdViewPresenter(),
            new IntroducePresenter(),
            new PermissionPresenter(),
            new LifecycleLogPresenter()
    };

    ActivityMainBinding binding;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context, such as a
     * service.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before onResume, where setupComponents reads every button from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Fills the @Inject fields. They stay null until this line, so nothing above it may use
        // mediaProjectionManager or firebaseAnalytics.
        MyApplication.component(this).inject(this);
        firebaseAnalytics.logEvent("launch", null);

        for (Presenter presenter : presenters) {
            presenter.onCreate(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just once, so the listeners are reassigned and the visibility
        // reflects state that changed while the activity was paused, such as the service stopping
        // or screenshots appearing.
        setupComponents();

        for (Presenter presenter : presenters) {
            presenter.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (Presenter presenter : presenters) {
            presenter.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (Presenter presenter : presenters) {
            presenter.onDestroy(this);
        }
    }

    private void setupComponents() {
        binding.startServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system consent dialog; the user's answer arrives in onActivityResult.
                Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, REQUEST_ACQUIRE_PERMISSION);
            }
        });

        binding.stopServiceButton.setOnClickListener(v -> {
            // Visibility is recomputed straight away from ScreenCaptureService.isRunning.
            ScreenCaptureService.stopService(self);
            updateComponentStatus();
        });

        // Persists the checkbox on each toggle. The checkbox is disabled while the service runs,
        // so the flag can only change while the service is stopped.
        binding.stealthButtonCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MyPreference myPreference = MyPreferenceSchema.create(getApplicationContext());
            myPreference.putStealthFlag(isChecked);
        });

        binding.feedbackButton.setOnClickListener(v -> {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://feedback.example/forms/viewform"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        });

        binding.viewScreenshotsButton.setOnClickListener(v -> {
            Intent intent = GalleryActivity.createIntent(self);
            startActivity(intent);
        });

        binding.updateBanner.setOnClickListener(v -> {
            String url = String.format(
                    "https://play.google.com/store/apps/details?id=%s", getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        });

        MyPreference myPreference = MyPreferenceSchema.create(getApplicationContext());

        // This listener is already attached, so if the stored value differs from the current state
        // it fires and writes that same stored value back.
        binding.stealthButtonCheckbox.setChecked(myPreference.getStealthFlag());

        updateComponentStatus();

        // Example: a stored latest of 12 against an installed 11 shows the banner, while 11 or
        // lower hides it, so an old stored value never shows the banner after the user upgrades.
        if (myPreference.getLatestVersionCode() > Util.getVersionCode(getApplicationContext())) {
            binding.updateBanner.setVisibility(View.VISIBLE);
        } else {
            binding.updateBanner.setVisibility(View.GONE);
        }

        if (BitmapFile.hasScreenshots()) {
            binding.viewScreenshotsButton.setVisibility(View.VISIBLE);
        } else {
            binding.viewScreenshotsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The start and stop buttons are mutually exclusive, and the stealth option is locked while
     * the service runs.
     */
    private void updateComponentStatus() {
        if (ScreenCaptureService.isRunning(getApplicationContext())) {
            binding.startServiceButton.setVisibility(View.GONE);
            binding.stopServiceButton.setVisibility(View.VISIBLE);
            binding.stealthButtonCheckbox.setEnabled(false);
        } else {
            binding.startServiceButton.setVisibility(View.VISIBLE);
            binding.stopServiceButton.setVisibility(View.GONE);
            binding.stealthButtonCheckbox.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including the user cancelling the dialog, only shows a toast;
        // the service starts only with the granted data Intent.
        if (resultCode != RESULT_OK) {
            Toast.makeText(getApplicationContext(), R.string.permission_denied, Toast.LENGTH_LONG)
                    .show();
        } else {
            ScreenCaptureService.startService(this, data);
            updateComponentStatus();
        }
    }

    /**
     * Only ever shows the banner; the next resume recomputes its visibility from preferences.
     */
    @Subscribe
    public void onReceiveUpdateAvailableEvent(UpdateAvailableEvent event) {
        binding.updateBanner.setVisibility(View.VISIBLE);
    }
}
