/*
 * Holds property IDs; its single ID, 0, indexes DataBinderMapper's name table.
 */
package jp.zalvefen.android.screencaptureshortcut;

public class BR {
  public static final int _all = 0;
}
