package jp.zalvefen.android.screencaptureshortcut.pref;

import android.content.Context;

import com.zenrera.android.kvs.annotations.Key;
import com.zenrera.android.kvs.annotations.Table;

/**
 * The stored settings. MyPreference is what the kvs processor makes of this schema: one typed
 * getter and setter per field, under the field's key.
 */
@Table("my_preference")
public class MyPreferenceSchema {
    @Key("stealth_flag")
    boolean stealthFlag;

    @Key("version_code")
    int versionCode;

    @Key("latest_version_code")
    int latestVersionCode;

    @Key("introduce_shown_flag")
    boolean introduceShownFlag;

    public static MyPreference create(Context context) {
        return new MyPreference(context);
    }
}
