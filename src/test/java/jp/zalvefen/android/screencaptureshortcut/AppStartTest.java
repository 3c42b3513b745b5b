/*
 * Robolectric tests of app start-up. They check the main screen after MyApplication has run, then
 * run its onCreate again against a MockWebServer that acts as an HTTPS proxy. This shows how the
 * update check stores and displays the body the server returns. Tests that look at the latest
 * version code must call checkUpdate first. tearDown clears the proxy port property and shuts the
 * server down so that the next test starts without either.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as Android starts it: MyApplication from the manifest, then the launcher activity. The
 * update check reaches a local server that tunnels the HTTPS request as a proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric builds the application class named in the manifest, so this cast fails if the
     * manifest names a different class.
     */
    private final MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
    private final MyPreference preference = MyPreferenceSchema.create(application);
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        // Without this line the proxy port would carry over into later tests, which would then
        // send their update requests to a server that has been shut down.
        System.clearProperty("https.proxyPort");
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void startsApplicationAndLauncherActivity() {
        // MyApplication's start-up has already stored the installed version code 1 before any
        // activity is built.
        assertEquals(1, preference.getVersionCode());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.startServiceButton.getVisibility());
        assertEquals(View.GONE, activity.binding.updateBanner.getVisibility());
        // The application info text is the second child of the root layout. It shows the app name
        // followed by versionName(versionCode).
        TextView applicationInfo = (TextView) ((ViewGroup) activity.binding.getRoot()).getChildAt(1);
        assertEquals("Screen Capture Shortcut 1.0(1)", applicationInfo.getText().toString());
    }

    @Test
    public void newerVersionIsStoredAndShowsTheBanner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The trailing newline shows that the body is trimmed before it is parsed, because 42 must
        // still come out of it.
        checkUpdate("42\n");
        // checkUpdate has already taken the CONNECT request, so the next request the server sees
        // is the GET sent inside the TLS tunnel.
        assertEquals("GET /screencaptureshortcut/VERSION_CODE HTTP/1.1",
                server.takeRequest().getRequestLine());
        // The check runs off the main thread, so the test polls for the stored value. The banner
        // change only appears after the main looper has been idled.
        waitFor(() -> preference.getLatestVersionCode() == 42);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.binding.updateBanner.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void sameVersionIsStoredWithoutBanner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        checkUpdate("1");
        waitFor(() -> preference.getLatestVersionCode() == 1);
        // Success changes nothing visible, so the test waits a fixed time before idling the
        // looper. This gives a late banner update a chance to appear before visibility is
        // asserted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.updateBanner.getVisibility());
    }

    @Test
    public void bodyThatIsNoNumberIsReportedAndNotStored() throws Exception {
        // A body that is not a number makes parsing throw NumberFormatException. The exception is
        // logged under the Crashlytics tag, and the latest code stays at its default of 0.
        checkUpdate("<html>");
        waitFor(() -> !ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        assertEquals(0, preference.getLatestVersionCode());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").get(0).throwable
                instanceof NumberFormatException);
    }

    /**
     * Serves body through a local proxy and starts the application again, so that its update
     * check goes there.
     */
    private void checkUpdate(String body) throws Exception {
        // Loads the test JVM's trust store as key material, so the server presents a certificate
        // that the client already trusts.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);

        server = new MockWebServer();
        // The true argument makes the server accept a proxy CONNECT in plain HTTP before it
        // switches to TLS.
        server.useHttps(sslContext.getSocketFactory(), true);
        // The first response answers the CONNECT and then upgrades the socket to TLS. The second
        // response is served inside the tunnel as the version file.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        // Points the HTTPS proxy port at the local server, so the update request goes through it.
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));

        // Running onCreate again repeats the start-up work, including the update check, this time
        // with the proxy in place.
        application.onCreate();
        // The first request must be the tunnel to the update host on port 443.
        assertTrue(server.takeRequest().getRequestLine().startsWith("CONNECT updates.example:443"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 100 tries, about 5 seconds, then asserts once more so that
        // a timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
