package jp.zalvefen.android.screencaptureshortcut.event;

/**
 * Posted on the bus when the published version code is above the installed one.
 */
public class UpdateAvailableEvent {
}
