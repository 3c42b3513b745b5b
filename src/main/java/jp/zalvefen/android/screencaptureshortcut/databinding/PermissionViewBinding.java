/*
 * Binds the three views of permission_view, which has several top-level views rather than one
 * enclosing root, so the constructor takes an array of roots. There is no ID table, so mapBindings
 * fills three slots from the roots alone: the description text, the status text and the grant
 * button. As with the other bindings, nothing is bound, invalidateAll sets one dirty bit and
 * executeBindings clears it.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class PermissionViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by ID; every bound view is one of the roots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView descriptionTextView;
    public final android.widget.Button grantButton;
    public final android.widget.TextView permissionStatusTextView;

    public PermissionViewBinding(android.databinding.DataBindingComponent bindingComponent, View[] root) {
        // The first root serves as the binding's root view.
        super(bindingComponent, root[0], 0);
        // 3 slots, one for each top-level view in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.descriptionTextView = (android.widget.TextView) bindings[0];
        // Each view's marker tag is cleared once its slot is read, so the same views are not bound
        // twice.
        this.descriptionTextView.setTag(null);
        this.grantButton = (android.widget.Button) bindings[2];
        this.grantButton.setTag(null);
        this.permissionStatusTextView = (android.widget.TextView) bindings[1];
        this.permissionStatusTextView.setTag(null);
        // The array overload tags every root with this binding, not only the first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // No variables exist, so any id is rejected.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PermissionViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into the given parent through DataBindingUtil, which returns the binding
     * for the added views.
     */
    public static PermissionViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PermissionViewBinding)android.databinding.DataBindingUtil.<PermissionViewBinding>inflate(inflater, jp.zalvefen.android.screencaptureshortcut.R.layout.permission_view, root, attachToRoot, bindingComponent);
    }
}
