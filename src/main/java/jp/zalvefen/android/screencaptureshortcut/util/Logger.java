/*
 * Debug logging entry point; d has an empty body, so calls produce no output.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

public class Logger {
    public static void d(String tag, String message) {
    }
}
