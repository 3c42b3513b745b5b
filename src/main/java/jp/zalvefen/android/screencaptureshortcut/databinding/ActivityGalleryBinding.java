/*
 * Looks up the views of the activity_gallery layout once, when built over its inflated root, and
 * keeps a RecyclerView and a TextView as public fields. mapBindings returns an array whose slot 0
 * is the root and whose other slots follow sViewsWithIds. The constructor casts each slot to its
 * view type. The dirty-flag methods keep the library's rebind cycle going, but executeBindings has
 * nothing to apply.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * Holds the views of the activity_gallery layout. The layout has no variables, so binding only keeps
 * view references.
 */
public class ActivityGalleryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the mapBindings array; slot 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_text_view, 2);
    }
    /**
     * Starts nonzero, so the binding counts as pending before invalidateAll runs; any nonzero
     * value means pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView emptyTextView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;

    public ActivityGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length is 3: the root at 0, then the recycler view at 1 and the empty text
        // view at 2, as sViewsWithIds assigns.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyTextView = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain layout tag, which bind checks, once the views are mapped.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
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
        // Refuses every variable id, because the layout declares none.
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
            // Reading and clearing the flags under the lock lets one pending rebind consume them.
            mDirtyFlags = 0;
        }
    }

    public static ActivityGalleryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout may be bound. Any other tag, including null, throws.
        if (!"layout/activity_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGalleryBinding(bindingComponent, view);
    }
}
