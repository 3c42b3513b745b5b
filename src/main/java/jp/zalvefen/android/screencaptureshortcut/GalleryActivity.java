/*
 * Shows saved PNG files in a three-column grid, newest first, and opens a tapped file in
 * PhotoActivity. onCreate binds the layout, attaches PhotoListAdapter, loads the file list and
 * then switches between the grid and the empty-text view. onActivityResult repeats the load and
 * the switch, so the list is rescanned every time the viewer returns, whatever its result. Each
 * lifecycle callback calls super and then forwards to every presenter in array order. The adapter
 * reads each image's bounds to size its cell to a third of the display width, and it reports taps
 * through its listener.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

import jp.zalvefen.android.screencaptureshortcut.databinding.ActivityGalleryBinding;
import jp.zalvefen.android.screencaptureshortcut.databinding.ListitemPhotoBinding;
import jp.zalvefen.android.screencaptureshortcut.presenter.AdViewPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.LifecycleLogPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.Presenter;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapFile;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapUtil;
import jp.zalvefen.android.screencaptureshortcut.util.DisplayUtil;

public class GalleryActivity extends AppCompatActivity {

  /**
   * Sets both the number of grid columns and the divisor for each cell's width.
   */
  private static final int SPAN_COUNT = 3;

  private static final int REQUEST_CODE_VIEW = 1;

  /**
   * Lets the anonymous click listener pass the activity, where this would refer to the listener
   * itself.
   */
  GalleryActivity self = this;

  ActivityGalleryBinding binding;

  PhotoListAdapter adapter;

  Presenter[] presenters = {
      new AdViewPresenter(),
      new LifecycleLogPresenter(),
  };

  public static Intent createIntent(Activity from) {
    return new Intent(from, GalleryActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

    adapter = new PhotoListAdapter(this);
    adapter.setOnItemClickListener(new PhotoListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(PhotoListAdapter adapter, int position, File bitmapFile) {
        Intent intent = PhotoActivity.createIntent(self, bitmapFile);
        startActivityForResult(intent, REQUEST_CODE_VIEW);
      }
    });

    binding.recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
    binding.recyclerView.setAdapter(adapter);

    // This order is required: getItemCount dereferences the adapter's file array, which stays null
    // until updateBitmapFiles sets it, so calling updateComponents first would throw.
    updateBitmapFiles();
    updateComponents();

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
   * The reload runs for any request code and result code, including a cancelled view.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    updateBitmapFiles();
    updateComponents();
  }

  /**
   * A count of zero hides the grid and shows the empty text instead.
   */
  private void updateComponents() {
    if (adapter.getItemCount() <= 0) {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyTextView.setVisibility(View.VISIBLE);
    } else {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyTextView.setVisibility(View.GONE);
    }
  }

  private void updateBitmapFiles() {
    File[] bitmapFiles = BitmapFile.getDir().listFiles(new FileFilter() {
      @Override
      public boolean accept(File file) {
        return file.getName().endsWith(".png");
      }
    });

    // listFiles returns null when the directory is missing or cannot be read, so an empty array
    // stands in and the grid shows as empty rather than failing.
    if (bitmapFiles == null) {
      bitmapFiles = new File[]{};
    }

    // Newest first: compare returns 1 when lhs is older, so lhs sorts after rhs; 0 when equal.
    Arrays.sort(bitmapFiles, new Comparator<File>() {
      @Override
      public int compare(File lhs, File rhs) {
        // With files modified at 100 and 200, compare(100, 200) returns Long.compare(200, 100) =
        // 1, so the file from 200 sorts first.
        return Long.compare(rhs.lastModified(), lhs.lastModified());
      }
    });

    // The array is replaced wholesale, so the full-change notification makes every cell rebind.
    adapter.setBitmapFiles(bitmapFiles);
    adapter.notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    ViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * setBitmapFiles must be called before the RecyclerView asks for a count. The adapter itself is
   * the shared click listener for all rows, and it turns a clicked view back into a position
   * through the RecyclerView it is attached to.
   */
  private static class PhotoListAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

    RecyclerView recyclerView = null;

    OnItemClickListener onItemClickListener = null;

    Context context;

    LayoutInflater layoutInflater;

    int imageWidth;

    File[] bitmapFiles;

    public PhotoListAdapter(Context context) {
      this.context = context;
      layoutInflater = LayoutInflater.from(context);

      Point displaySize = DisplayUtil.getRealDisplaySize(context);
      // For example, a display 1080 pixels wide gives 360 per cell; integer division drops any
      // remainder.
      imageWidth = displaySize.x / SPAN_COUNT;
    }

    public void setBitmapFiles(File[] bitmapFiles) {
      this.bitmapFiles = bitmapFiles;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);

      // The RecyclerView is kept only so that onClick can map a clicked row to its adapter
      // position; it is cleared on detach.
      this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      super.onDetachedFromRecyclerView(recyclerView);

      this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
      return bitmapFiles.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_photo, parent, false);
      // Because the position is looked up at click time, recycled rows keep the same listener with
      // no rebinding.
      binding.getRoot().setOnClickListener(this);

      return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      ListitemPhotoBinding binding = DataBindingUtil.bind(holder.itemView);

      File bitmapFile = bitmapFiles[position];

      BitmapFactory.Options bitmapOptions = BitmapUtil.getBitmapOptions(bitmapFile);
      // Scaling the decoded height by the same factor keeps the aspect ratio. For example, a
      // 1080×1920 image in a 360-pixel cell gives a scale of 0.333 and a height of 640.
      float scale = (float) imageWidth / bitmapOptions.outWidth;
      int imageHeight = (int) (bitmapOptions.outHeight * scale);

      // Picasso loads and resizes the file off the main thread, showing the placeholder until the
      // bitmap is ready.
      Picasso.with(context)
          .load(bitmapFile)
          .resize(imageWidth, imageHeight)
          .placeholder(R.drawable.placeholder)
          .into(binding.photoImageView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
      // Clicks are ignored while no listener is set, the adapter is detached or the position is
      // not known yet.
      if (onItemClickListener != null && recyclerView != null) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        File bitmapFile = bitmapFiles[position];
        onItemClickListener.onItemClick(this, position, bitmapFile);
      }
    }

    public interface OnItemClickListener {
      void onItemClick(PhotoListAdapter adapter, int position, File bitmapFile);
    }
  }
}
