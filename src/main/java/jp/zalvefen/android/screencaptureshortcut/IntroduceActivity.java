/*
 * Runs the introduction pager. onCreate records in preferences that the introduction has been
 * shown, then attaches a pager of five image-and-message pages followed by a closing page, links
 * the page indicator to it, and makes the skip link finish the activity. Each lifecycle callback
 * calls super and then forwards to the logging presenter.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.databinding.ActivityIntroduceBinding;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;
import jp.zalvefen.android.screencaptureshortcut.presenter.LifecycleLogPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.Presenter;

public class IntroduceActivity extends AppCompatActivity {

  ActivityIntroduceBinding binding;

  IntroduceFragmentPagerAdapter adapter;

  Presenter[] presenters = {
      new LifecycleLogPresenter(),
  };

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, IntroduceActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_introduce);

    // The flag is written as soon as the screen is created, so it is recorded even if the user
    // skips at once or leaves midway.
    MyPreferenceSchema.create(getApplicationContext()).putIntroduceShownFlag(true);

    adapter = new IntroduceFragmentPagerAdapter(getSupportFragmentManager());
    binding.viewPager.setAdapter(adapter);
    binding.pageIndicator.setViewPager(binding.viewPager);

    binding.skipLinkTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    for (Presenter presenter : presenters) {
      presenter.onCreate(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    for (Presenter presenter : presenters) {
      presenter.onResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    for (Presenter presenter : presenters) {
      presenter.onPause(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    for (Presenter presenter : presenters) {
      presenter.onDestroy(this);
    }
  }

  /**
   * The instance initializer builds all six fragments once per adapter, before the constructor
   * body runs. getItem therefore returns the same fragment object for a given position every time
   * it is called. FragmentPagerAdapter calls getItem only when its FragmentManager holds no
   * fragment for that position.
   */
  private static class IntroduceFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    {
      fragments = new Fragment[]{
          IntroducePageFragment.newInstance(R.drawable.introduce_1, R.string.introduce_1_message),
          IntroducePageFragment.newInstance(R.drawable.introduce_2, R.string.introduce_2_message),
          IntroducePageFragment.newInstance(R.drawable.introduce_3, R.string.introduce_3_message),
          IntroducePageFragment.newInstance(R.drawable.introduce_4, R.string.introduce_4_message),
          IntroducePageFragment.newInstance(R.drawable.introduce_5, R.string.introduce_5_message),
          IntroduceLastPageFragment.newInstance(),
      };
    }

    public IntroduceFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Positions stay within 0 to 5 because getCount reports six pages.
     */
    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override
    public int getCount() {
      return fragments.length;
    }
  }
}
