/*
 * The final introduction page inflates its bound layout and makes the close button finish
 * whichever activity hosts it, which ends the introduction from its last page.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.zalvefen.android.screencaptureshortcut.databinding.FragmentIntroduceLastPageBinding;

public class IntroduceLastPageFragment extends Fragment {

  FragmentIntroduceLastPageBinding binding;

  public static IntroduceLastPageFragment newInstance() {
    return new IntroduceLastPageFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_introduce_last_page, container, false);

    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getActivity returns null once the fragment is detached, so a click arriving after
        // detachment does nothing instead of throwing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
          activity.finish();
        }
      }
    });

    return binding.getRoot();
  }
}
