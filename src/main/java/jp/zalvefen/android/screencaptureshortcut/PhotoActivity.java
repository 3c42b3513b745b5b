/*
 * Displays one picture file and offers actions on it. onCreate reads the intent's uri and resolves
 * it to a File: directly for a file uri, or through a MediaStore query otherwise. The image view
 * shows the decoded file. Share, edit and crop hand the uri to other apps through choosers. Delete
 * removes the file or the content row, and information reads the file's size and date. Every
 * lifecycle callback is forwarded to each presenter in array order, after the superclass call.
 */
package jp.zalvefen.android.screencaptureshortcut;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import jp.zalvefen.android.screencaptureshortcut.databinding.ActivityPhotoBinding;
import jp.zalvefen.android.screencaptureshortcut.presenter.AdViewPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.LifecycleLogPresenter;
import jp.zalvefen.android.screencaptureshortcut.presenter.Presenter;
import jp.zalvefen.android.screencaptureshortcut.util.BitmapUtil;
import jp.zalvefen.android.screencaptureshortcut.util.FileUtil;

/**
 * Shows one screenshot, given as a file or as a MediaStore uri, with buttons that share, edit,
 * crop, delete it or tell about it.
 */
public class PhotoActivity extends AppCompatActivity {

  /**
   * Action string for the crop chooser; it is passed to startChooser like any other action.
   */
  private static final String CROP_ACTION = "com.android.camera.action.CROP";

  ActivityPhotoBinding binding;

  /**
   * The picture as the intent gives it: a file uri, or a MediaStore uri.
   */
  Uri uri;

  /**
   * The picture's file on the storage, looked up in the MediaStore for a MediaStore uri.
   */
  File bitmapFile;

  /**
   * Order here is the order in which the presenters get each callback.
   */
  Presenter[] presenters = {
      new AdViewPresenter(),
      new LifecycleLogPresenter(),
  };

  /**
   * This overload adds no NEW_TASK flag, unlike the uri overload.
   */
  public static Intent createIntent(Context context, File bitmapFile) {
    return new Intent(context, PhotoActivity.class).setData(Uri.fromFile(bitmapFile));
  }

  /**
   * NEW_TASK lets a notification, outside of any activity, open this screen.
   */
  public static Intent createIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, PhotoActivity.class).setData(uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);

    uri = getIntent().getData();
    // Any scheme other than file, null included, is resolved through queryFile.
    bitmapFile = isFileUri() ? new File(uri.getPath()) : queryFile(uri);
    // decodeFile returns null for an unreadable file, and the view then shows no image.
    binding.photoImageView.setImageBitmap(BitmapFactory.decodeFile(bitmapFile.getAbsolutePath()));

    binding.shareButton.setOnClickListener(v -> {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/png");
      // The original uri is shared, not bitmapFile, and the type is always declared as image/png.
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      startActivity(Intent.createChooser(intent, getString(R.string.share)));
    });

    binding.editButton.setOnClickListener(v -> startChooser(Intent.ACTION_EDIT, R.string.edit));

    binding.cropButton.setOnClickListener(v -> startChooser(CROP_ACTION, R.string.crop));

    binding.deleteButton.setOnClickListener(v -> deletePicture());

    binding.informationButton.setOnClickListener(v -> showInformation());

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

  private boolean isFileUri() {
    // Calling equals on the constant makes a null scheme count as not a file uri.
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
  }

  private File queryFile(Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    // The cursor is closed by try-with-resources. The projection has one column, so index 0 below
    // is the DATA path of the first row.
    try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
      cursor.moveToFirst();
      return new File(cursor.getString(0));
    }
  }

  /**
   * Hands the picture to another app, which may only read it.
   */
  private void startChooser(String action, int titleResId) {
    Intent intent = new Intent(action);
    intent.setDataAndType(uri, "image/*");
    // Without this flag the receiving app could not open a content uri that this app owns.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(intent, getString(titleResId)));
  }

  /**
   * RESULT_OK tells the gallery to reload. On a failure the screen stays.
   */
  private void deletePicture() {
    try {
      if (isFileUri()) {
        FileUtil.deleteOrThrow(bitmapFile);
      } else if (getContentResolver().delete(uri, null, null) <= 0) {
        throw new IOException("Failed to delete " + uri);
      }
      // Only reached after a successful delete.
      setResult(RESULT_OK);
      finish();
    } catch (IOException e) {
      Toast.makeText(getApplicationContext(), R.string.failed_to_delete_picture, Toast.LENGTH_LONG)
          .show();
    }
  }

  private void showInformation() {
    BitmapFactory.Options options = BitmapUtil.getBitmapOptions(bitmapFile);
    // File.lastModified gives milliseconds since the epoch, formatted here in the device's default
    // date and time style.
    String date = DateFormat.getDateTimeInstance().format(new Date(bitmapFile.lastModified()));
    new AlertDialog.Builder(this)
        .setTitle(R.string.information)
        .setMessage(getString(R.string.photo_information,
            bitmapFile.getName(), options.outWidth, options.outHeight, date))
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
