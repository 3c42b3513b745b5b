/*
 * Lazily creates one shared Otto bus on the first get and returns that same bus afterwards;
 * ThreadEnforcer.MAIN requires the bus to be used from the main thread.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static Bus INSTANCE;

    public static Bus get() {
        if (INSTANCE == null) {
            INSTANCE = new Bus(ThreadEnforcer.MAIN);
        }
        return INSTANCE;
    }
}
