/*
 * Wraps the fragment_introduce_page layout: an ImageView and a TextView under a LinearLayout root.
 * mapBindings places the root at slot 0 and the two views at the slots in sViewsWithIds, and the
 * constructor casts them to public fields. IntroducePageFragment inflates this binding and sets
 * the picture and the text on those fields itself. The dirty-flag methods have nothing to apply,
 * because the layout declares no variables.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * Holds the views of the fragment_introduce_page layout. The layout has no variables, so binding only keeps
 * view references.
 */
public class FragmentIntroducePageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image goes to slot 1 and the message text to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
    }
    /**
     * -1 is nonzero, so the binding reports pending work from construction onward.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView imageView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView messageTextView;

    public FragmentIntroducePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length is 3, the root plus the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain layout tag on the root once the views are mapped.
        this.mboundView0.setTag(null);
        this.messageTextView = (android.widget.TextView) bindings[2];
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
        // Returns false for every id, telling the caller the variable was not taken.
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
            // The copied flags are not used, because no expression depends on them; clearing them
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static FragmentIntroducePageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the expected tag; any other tag, or none, throws.
        if (!"layout/fragment_introduce_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroducePageBinding(bindingComponent, view);
    }
}
