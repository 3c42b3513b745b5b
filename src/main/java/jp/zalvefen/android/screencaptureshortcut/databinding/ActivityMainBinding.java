/*
 * Looks up the views of the activity_main layout once, over its inflated root: four buttons, a
 * checkbox and a text banner, each a public field. mapBindings returns an array with the root at
 * slot 0 and the six views at the slots sViewsWithIds assigns. The constructor casts each slot to
 * its type. invalidateAll, hasPendingBindings and executeBindings only set, test and clear a dirty
 * flag, because there is nothing to bind.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * Holds the views of the activity_main layout. The layout has no variables, so binding only keeps
 * view references.
 */
public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 go to the start, stop, stealth checkbox, screenshots, feedback and banner
     * views, in that order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_service_button, 1);
        sViewsWithIds.put(R.id.stop_service_button, 2);
        sViewsWithIds.put(R.id.stealth_button_checkbox, 3);
        sViewsWithIds.put(R.id.view_screenshots_button, 4);
        sViewsWithIds.put(R.id.feedback_button, 5);
        sViewsWithIds.put(R.id.update_banner, 6);
    }
    /**
     * Starts at a nonzero value, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button feedbackButton;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.Button startServiceButton;
    public final android.widget.CheckBox stealthButtonCheckbox;
    public final android.widget.Button stopServiceButton;
    public final android.widget.TextView updateBanner;
    public final android.widget.Button viewScreenshotsButton;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length is 7: the root at 0 plus the six mapped views. A wrong count would
        // misplace or drop views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.feedbackButton = (android.widget.Button) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, leaving only the tag set by setRootTag.
        this.mboundView0.setTag(null);
        this.startServiceButton = (android.widget.Button) bindings[1];
        this.stealthButtonCheckbox = (android.widget.CheckBox) bindings[3];
        this.stopServiceButton = (android.widget.Button) bindings[2];
        this.updateBanner = (android.widget.TextView) bindings[6];
        this.viewScreenshotsButton = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, so scheduling never happens while holding
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false: the layout declares no variables, so none can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checks the tag the layout puts on its root; a view from another layout, or one with no
        // tag, throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
