/*
 * Shows one page of a paged introduction: newInstance stores an image and a text resource id in
 * the fragment's arguments, and onCreateView later inflates the page and applies both ids to its
 * views.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.zalvefen.android.screencaptureshortcut.databinding.FragmentIntroducePageBinding;

/**
 * One page of the tour: a picture and its message, both given as resource ids.
 */
public class IntroducePageFragment extends Fragment {

  private static final String ARG_IMAGE_RES_ID = "imageResId";

  private static final String ARG_MESSAGE_RES_ID = "messageResId";

  FragmentIntroducePageBinding binding;

  /**
   * Values go through the arguments Bundle rather than fields, so the platform can restore them
   * when it recreates the fragment.
   */
  public static IntroducePageFragment newInstance(int imageResId, int messageResId) {
    Bundle arguments = new Bundle();
    arguments.putInt(ARG_IMAGE_RES_ID, imageResId);
    arguments.putInt(ARG_MESSAGE_RES_ID, messageResId);
    IntroducePageFragment fragment = new IntroducePageFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root view to the
    // container itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_introduce_page, container, false);

    // getArguments is assumed non-null here, so the fragment must be created through newInstance.
    binding.imageView.setImageResource(getArguments().getInt(ARG_IMAGE_RES_ID));
    binding.messageTextView.setText(getArguments().getInt(ARG_MESSAGE_RES_ID));

    return binding.getRoot();
  }
}
