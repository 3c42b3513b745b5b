/*
 * Wraps the listitem_photo layout, whose root is itself the ImageView kept as a public field. With
 * no ids to map, mapBindings returns the root alone at slot 0. The dirty-flag methods only record
 * whether a rebind is pending, because the layout binds no values.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Holds the views of the listitem_photo layout. The layout has no variables, so binding only keeps
 * view references.
 */
public class ListitemPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only view kept, and it needs no id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView photoImageView;

    public ListitemPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length is 1; photoImageView and the root are the same view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.photoImageView = (android.widget.ImageView) bindings[0];
        // Because the image view is the root, clearing its tag removes the layout tag string that
        // bind checks.
        this.photoImageView.setTag(null);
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

    public static ListitemPhotoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A list item root from any other layout, or one with no tag, throws here.
        if (!"layout/listitem_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListitemPhotoBinding(bindingComponent, view);
    }
}
