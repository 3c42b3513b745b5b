/*
 * Robolectric tests of MainActivity. They cover first-launch routing to the permission and tour
 * screens, the screen-capture consent round trip that starts ScreenCaptureService, the stop button
 * shown for a running service, the stored stealth option, the feedback and update links, and the
 * gallery button. launch() first sets up the state of a normal later start, with the tour shown
 * and the storage and overlay permissions granted. Tests that use it therefore see no redirect.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import java.io.File;
import java.util.Collections;

import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final MyPreference preference = MyPreferenceSchema.create(application);

    /**
     * The main screen once the tour has been shown and the permissions are granted.
     */
    private MainActivity launch() {
        // Without the flag, IntroducePresenter would start the tour. Without both grants,
        // PermissionPresenter would start the permission screen, adding to the queue of started
        // activities.
        preference.putIntroduceShownFlag(true);
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String componentOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensTourAndPermissionsOnceOnly() {
        // With no flag and no grants, both the permission screen and the tour are started. The
        // queue hands back the permission screen first.
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), componentOf(shadowOf(first).getNextStartedActivity()));
        assertEquals(IntroduceActivity.class.getName(), componentOf(shadowOf(first).getNextStartedActivity()));
        // Building the screen also logs a launch analytics event, which the test reads from the
        // log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("logEvent launch"));

        Activity later = launch();
        // A later launch with the flag and grants in place starts nothing. Because the permissions
        // are now granted, SetupEnvironmentPresenter has created the picture folder.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(BitmapFile.isDirectoryExists());
    }

    @Test
    public void startAsksForConsentAndStartsTheServiceWithIt() {
        MainActivity activity = launch();
        activity.binding.startServiceButton.performClick();
        // The start button asks for screen-capture consent with startActivityForResult.
        // filterEquals compares action, data, type, class and categories, but not extras.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        MediaProjectionManager manager =
                (MediaProjectionManager) application.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assertTrue(manager.createScreenCaptureIntent().filterEquals(consent));

        Intent data = new Intent("consent");
        // A RESULT_OK with data starts ScreenCaptureService, carrying that consent Intent under
        // the data extra.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, data);
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), componentOf(service));
        assertTrue(data.filterEquals(service.getParcelableExtra("data")));

        // A RESULT_CANCELED shows the permission-denied toast and starts no service.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertEquals(application.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application).getNextStartedService());
    }

    @Test
    public void runningServiceShowsStopWhichStopsIt() {
        // Reporting ScreenCaptureService as running makes the screen show stop instead of start
        // and disable the stealth checkbox.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(application, ScreenCaptureService.class);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        MainActivity activity = launch();

        assertEquals(View.GONE, activity.binding.startServiceButton.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.stopServiceButton.getVisibility());
        assertFalse(activity.binding.stealthButtonCheckbox.isEnabled());
        activity.binding.stopServiceButton.performClick();
        assertEquals(ScreenCaptureService.class.getName(),
                componentOf(shadowOf(application).getNextStoppedService()));
    }

    @Test
    public void stealthCheckboxIsStoredAndRestored() {
        MainActivity activity = launch();
        assertTrue(activity.binding.stealthButtonCheckbox.isEnabled());
        // The click toggles the box and stores the flag at once, and a fresh launch reads it back
        // as checked.
        activity.binding.stealthButtonCheckbox.performClick();
        assertTrue(preference.getStealthFlag());
        assertTrue(launch().binding.stealthButtonCheckbox.isChecked());
    }

    @Test
    public void feedbackAndBannerOpenTheirPages() {
        // A stored latest code of 2 is above the installed code 1, which shows the update banner
        // without any network check.
        preference.putLatestVersionCode(2);
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.updateBanner.getVisibility());

        activity.binding.feedbackButton.performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("https://feedback.example/forms/viewform", feedback.getDataString());

        activity.binding.updateBanner.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The banner opens the store listing for this package; only the details?id= ending of the
        // link is checked.
        assertTrue(store.getDataString().endsWith("details?id=" + application.getPackageName()));
    }

    @Test
    public void galleryButtonShowsOnlyWithScreenshots() throws Exception {
        MainActivity empty = launch();
        assertEquals(View.GONE, empty.binding.viewScreenshotsButton.getVisibility());

        // The folder already exists because the first launch() created it. An empty file with a
        // .png name is enough to make the gallery button appear.
        assertTrue(new File(BitmapFile.getDir(), "shot.png").createNewFile());
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.viewScreenshotsButton.getVisibility());
        activity.binding.viewScreenshotsButton.performClick();
        assertEquals(GalleryActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
    }
}
