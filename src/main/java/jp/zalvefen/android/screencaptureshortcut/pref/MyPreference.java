/*
 * Keeps four app settings in a private SharedPreferences file and gives each one a typed getter
 * and setter. The setters and getters go through the Schema primitives that this class implements
 * over that file. Every write opens its own editor and applies it, so the value is in memory at
 * once and reaches disk asynchronously. Reads come straight from the SharedPreferences instance,
 * and a missing key reads as false or 0.
 */
package jp.zalvefen.android.screencaptureshortcut.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrera.android.kvs.Schema;

import java.util.Set;

/**
 * Generated from MyPreferenceSchema: the table is a SharedPreferences file, each field a key in it.
 */
public final class MyPreference extends Schema {
    private static final String TABLE_NAME = "my_preference";
    /**
     * These strings are the names the values are stored under. If one is renamed, values saved
     * under the old name read back as the default.
     */
    private static final String KEY_STEALTH_FLAG = "stealth_flag";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_LATEST_VERSION_CODE = "latest_version_code";
    private static final String KEY_INTRODUCE_SHOWN_FLAG = "introduce_shown_flag";

    private final SharedPreferences sharedPreferences;

    /**
     * Package-private, so instances come from MyPreferenceSchema.create. MODE_PRIVATE limits the
     * file to this app.
     */
    MyPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getStealthFlag() {
        return getBoolean(KEY_STEALTH_FLAG, false);
    }

    public void putStealthFlag(boolean stealthFlag) {
        putBoolean(KEY_STEALTH_FLAG, stealthFlag);
    }

    /**
     * Reads 0 when no version code has been stored yet.
     */
    public int getVersionCode() {
        return getInt(KEY_VERSION_CODE, 0);
    }

    public void putVersionCode(int versionCode) {
        putInt(KEY_VERSION_CODE, versionCode);
    }

    /**
     * Reads 0 until an update check stores the published code. In the tests, a stored 42 or 2
     * above the installed 1 brings up the update banner, while a stored 1 does not.
     */
    public int getLatestVersionCode() {
        return getInt(KEY_LATEST_VERSION_CODE, 0);
    }

    public void putLatestVersionCode(int latestVersionCode) {
        putInt(KEY_LATEST_VERSION_CODE, latestVersionCode);
    }

    public boolean getIntroduceShownFlag() {
        return getBoolean(KEY_INTRODUCE_SHOWN_FLAG, false);
    }

    public void putIntroduceShownFlag(boolean introduceShownFlag) {
        putBoolean(KEY_INTRODUCE_SHOWN_FLAG, introduceShownFlag);
    }

    /**
     * Reports presence only, so a stored false or 0 can be told apart from a missing key even
     * though the getters return the same value for both.
     */
    @Override
    protected boolean has(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    protected void putString(String key, String value) {
        // Each put method builds and applies its own editor, so several puts in a row are separate
        // apply calls and not one atomic change.
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    protected String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    protected void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    protected int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    protected void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    protected boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    protected void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    @Override
    protected float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    protected void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    protected long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    protected void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    @Override
    protected Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    @Override
    protected void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        // Drops every key in the file, so afterwards each getter above returns its default.
        sharedPreferences.edit().clear().apply();
    }
}
