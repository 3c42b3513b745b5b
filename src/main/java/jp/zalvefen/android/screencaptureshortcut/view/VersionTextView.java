/*
 * Text view that shows only the app's versionName(versionCode), set once when the view is
 * constructed from XML attributes.
 */
package jp.zalvefen.android.screencaptureshortcut.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

public class VersionTextView extends TextView {
    public VersionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayVersionInfo(context);
    }

    private void displayVersionInfo(Context context) {
        // バージョンを取得する
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);

            // Version "1.2" with code 5 yields "1.2(5)"; a lookup failure is rethrown unchecked
            // and aborts construction.
            String text = String.format("%s(%d)", packageInfo.versionName, packageInfo.versionCode);
            this.setText(text);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
