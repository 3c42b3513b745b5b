/*
 * Text view that fills itself during construction with the app name followed by
 * versionName(versionCode), both read for the app's own package.
 */
package jp.zalvefen.android.screencaptureshortcut.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

import jp.zalvefen.android.screencaptureshortcut.R;

public class ApplicationInfoTextView extends TextView {
    public ApplicationInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String applicationName = getApplicationName(context);
        String versionInfo = getVersionInfo(context);
        // For example, name "App", version "1.2" and code 5 give "App 1.2(5)".
        setText(String.format("%s %s", applicationName, versionInfo));
    }

    private String getApplicationName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    private String getVersionInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return String.format("%s(%d)", packageInfo.versionName, packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
