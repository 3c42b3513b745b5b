/*
 * Declares the contract for a key-value store: typed put and get pairs for String, int, boolean,
 * float, long and string sets, where each getter takes a fallback value, plus has and remove.
 * Everything is protected except clear, which is the only member callers outside subclasses can
 * reach directly.
 */
package com.zenrera.android.kvs;

import java.util.Set;

public abstract class Schema {

    protected abstract boolean has(String key);

    protected abstract void putString(String key, String value);

    protected abstract String getString(String key, String defaultValue);

    protected abstract void putInt(String key, int value);

    protected abstract int getInt(String key, int defaultValue);

    protected abstract void putBoolean(String key, boolean value);

    protected abstract boolean getBoolean(String key, boolean defaultValue);

    protected abstract void putFloat(String key, float value);

    protected abstract float getFloat(String key, float defaultValue);

    protected abstract void putLong(String key, long value);

    protected abstract long getLong(String key, long defaultValue);

    protected abstract void putStringSet(String key, Set<String> value);

    protected abstract Set<String> getStringSet(String key, Set<String> defaultValue);

    protected abstract void remove(String key);

    public abstract void clear();

}
