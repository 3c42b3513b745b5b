/*
 * Sets MyApplication's injected preference field from a provider, either through injectMembers or
 * through the static injectPreference helper, which does not null-check the instance.
 */
package jp.zalvefen.android.screencaptureshortcut;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.zalvefen.android.screencaptureshortcut.pref.MyPreference;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<MyPreference> preferenceProvider;

  public MyApplication_MembersInjector(Provider<MyPreference> preferenceProvider) {
    // Checked only when assertions are enabled at runtime; a null provider would otherwise fail
    // later at get().
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<MyPreference> preferenceProvider) {
    return new MyApplication_MembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preference = preferenceProvider.get();
  }

  public static void injectPreference(
      MyApplication instance, Provider<MyPreference> preferenceProvider) {
    instance.preference = preferenceProvider.get();
  }
}
