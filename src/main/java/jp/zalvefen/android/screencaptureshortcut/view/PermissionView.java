/*
 * Row describing one runtime permission, showing either a granted status label or a grant button.
 * The owner builds it with a permission name, a description string resource and a callback.
 * Tapping the button only hands the permission name to the callback, which makes the request; the
 * owner then calls updateComponents to refresh which control shows.
 */
package jp.zalvefen.android.screencaptureshortcut.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import jp.zalvefen.android.screencaptureshortcut.R;
import jp.zalvefen.android.screencaptureshortcut.databinding.PermissionViewBinding;
import jp.zalvefen.android.screencaptureshortcut.util.Util;

public class PermissionView extends LinearLayout {
    public interface RequestPermissionListener {
        void onRequestPermission(String permission);
    }

    String permission;
    String description;
    RequestPermissionListener callback;

    PermissionViewBinding binding;

    /**
     * Only the four-argument constructor works; the others throw, so this view cannot come from
     * layout XML.
     */
    public PermissionView(Context context) {
        super(context);
        throw new RuntimeException("Unsupported constructor");
    }

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("Unsupported constructor");
    }

    public PermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("Unsupported constructor");
    }

    public PermissionView(Context context, String permission, int descriptionTextResourceId, RequestPermissionListener callback) {
        super(context);

        // Inflation has to come before setupComponents, which reads binding.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.permission_view, this, /* attachToRoot= */true);

        this.permission = permission;
        this.description = context.getString(descriptionTextResourceId);
        this.callback = callback;

        setupComponents();
    }

    private void setupComponents() {
        setOrientation(LinearLayout.VERTICAL);
        updateComponents();
        binding.descriptionTextView.setText(description);
        binding.grantButton.setOnClickListener((v) -> {
            callback.onRequestPermission(permission);
        });
    }

    /**
     * When Util.isPermissionGranted reports the permission as granted, the status label shows and
     * the button is removed from layout; otherwise the reverse. It can be called again whenever
     * the grant state may have changed.
     */
    public void updateComponents() {
        if (Util.isPermissionGranted(getContext(), permission)) {
            binding.permissionStatusTextView.setVisibility(View.VISIBLE);
            binding.grantButton.setVisibility(View.GONE);
        } else {
            binding.permissionStatusTextView.setVisibility(View.GONE);
            binding.grantButton.setVisibility(View.VISIBLE);
        }
    }
}
