/*
 * A Dagger component that fills the injected fields of the application and the main activity from
 * AppModule.
 */
package jp.zalvefen.android.screencaptureshortcut.di;

import dagger.Component;
import jp.zalvefen.android.screencaptureshortcut.MainActivity;
import jp.zalvefen.android.screencaptureshortcut.MyApplication;

@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(MyApplication application);

    void inject(MainActivity activity);
}
