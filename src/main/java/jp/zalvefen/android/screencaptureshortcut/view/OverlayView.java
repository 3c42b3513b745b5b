/*
 * Floating capture button drawn in its own window at the top-right of the screen. show builds the
 * view with a listener, adds it to the WindowManager and returns it. The caller keeps that
 * reference and later passes it to hide, which removes the view only if it is still attached. A
 * button tap calls the listener's onRequestCapture, and the stealth preference makes the button
 * invisible but still clickable.
 */
package jp.zalvefen.android.screencaptureshortcut.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.zalvefen.android.screencaptureshortcut.R;
import jp.zalvefen.android.screencaptureshortcut.databinding.ViewOverlayBinding;
import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;

public class OverlayView extends FrameLayout {
    public interface Listener {
        void onRequestCapture();
    }

    public static OverlayView show(Context context, Listener listener) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        OverlayView view = new OverlayView(context, listener);
        WindowManager.LayoutParams params = OverlayView.newLayoutParams();
        windowManager.addView(view, params);
        return view;
    }

    public static void hide(OverlayView view) {
        if (view == null) {
            return;
        }
        // Removing a view the window manager does not hold throws, so a repeated hide, or a hide
        // after the view has detached, returns quietly.
        if (!view.isAttachedToWindow()) {
            return;
        }
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(view);
    }

    public static WindowManager.LayoutParams newLayoutParams() {
        // Sized to the button's content. The window is not focusable, so keys stay with the app
        // underneath, and not touch modal, so touches outside the button pass through. It is laid
        // out over the whole screen including decor areas, with a translucent pixel format for the
        // see-through background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        return params;
    }

    OverlayView self = this;
    ViewOverlayBinding binding;
    Listener listener;

    /**
     * Only the listener constructor is usable; this one and the two attribute constructors throw,
     * so the view cannot be inflated from layout XML.
     */
    public OverlayView(Context context) {
        super(context);
        throw new RuntimeException("Unsupported constructor");
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("Unsupported constructor");
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("Unsupported constructor");
    }

    public OverlayView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        // attachToRoot true makes the inflated layout a child of this FrameLayout, which is what
        // the window shows.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.view_overlay, this, /* attachToRoot= */true);
        binding.captureButton.setOnClickListener((v) -> {
            self.listener.onRequestCapture();
        });
        // Stealth mode: a fully transparent background. The empty text hides the label, but the
        // button still takes clicks.
        if (MyPreferenceSchema.create(context).getStealthFlag()) {
            binding.captureButton.setBackgroundColor(Color.TRANSPARENT);
            binding.captureButton.setText("");
        }
    }
}
