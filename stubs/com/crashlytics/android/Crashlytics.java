/*
 * Stand-in for the Crashlytics crash-reporting kit, which is not served here. Reported exceptions
 * go to the device log instead of a server.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
