/*
 * Binds the single capture button of the view_overlay layout, which the constructor receives as a
 * one-element array of roots. The button fills slot 0 and its marker tag is cleared. The
 * dirty-flag methods follow the same pattern as the other bindings: invalidateAll sets bit 0 and
 * requests a rebind, executeBindings clears it, and no variables are accepted.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ViewOverlayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button captureButton;

    public ViewOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View[] root) {
        super(bindingComponent, root[0], 0);
        // One slot: the button is the layout's only view and is itself the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.captureButton = (android.widget.Button) bindings[0];
        // Clearing the marker tag stops the same button from being bound again.
        this.captureButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no expressions to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variableId is rejected because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting under the lock pairs with invalidateAll and makes hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates view_overlay into the given parent through DataBindingUtil, which returns the
     * binding for the added button.
     */
    public static ViewOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewOverlayBinding)android.databinding.DataBindingUtil.<ViewOverlayBinding>inflate(inflater, jp.zalvefen.android.screencaptureshortcut.R.layout.view_overlay, root, attachToRoot, bindingComponent);
    }
}
