/*
 * Binds the views of the activity_photo layout to typed fields: a photo view, a footer of action
 * buttons and an ad view. The static table assigns each view ID a slot. mapBindings walks the
 * inflated tree and fills a 9-slot array, with slot 0 holding the root RelativeLayout, and the
 * constructor casts each slot to its field. The binding holds no variables or expressions, so
 * setVariable and onFieldChange always return false and executeBindings only clears the dirty
 * flag. The inflate overloads return a binding through DataBindingUtil, while bind checks the
 * root's tag and calls the constructor.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.R;

public class ActivityPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so the
     * table uses 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_image_view, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.share_button, 3);
        sViewsWithIds.put(R.id.edit_button, 4);
        sViewsWithIds.put(R.id.crop_button, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.information_button, 7);
        sViewsWithIds.put(R.id.ad_view, 8);
    }
    /**
     * -1 sets every bit, so a new binding counts as pending. invalidateAll in the constructor then
     * narrows this to bit 0.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.ImageButton cropButton;
    public final android.widget.ImageButton deleteButton;
    public final android.widget.ImageButton editButton;
    public final android.widget.LinearLayout footer;
    public final android.widget.ImageButton informationButton;
    /**
     * The root layout is kept private and exposed only through the binding's root view.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView photoImageView;
    public final android.widget.ImageButton shareButton;

    public ActivityPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus the 8 IDs in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[8];
        this.cropButton = (android.widget.ImageButton) bindings[5];
        this.deleteButton = (android.widget.ImageButton) bindings[6];
        this.editButton = (android.widget.ImageButton) bindings[4];
        this.footer = (android.widget.LinearLayout) bindings[2];
        this.informationButton = (android.widget.ImageButton) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checks. A view bound once then fails that check
        // if bind is called on it again.
        this.mboundView0.setTag(null);
        this.photoImageView = (android.widget.ImageView) bindings[1];
        this.shareButton = (android.widget.ImageButton) bindings[3];
        // Stores this binding on the root so the root can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because the layout has no bound expressions.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since invalidateAll leaves bit 0
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no layout variables, so every variableId is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the same lock that invalidateAll uses, so
        // hasPendingBindings reports false afterwards; there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPhotoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhotoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPhotoBinding)android.databinding.DataBindingUtil.<ActivityPhotoBinding>inflate(inflater, jp.zalvefen.android.screencaptureshortcut.R.layout.activity_photo, root, attachToRoot, bindingComponent);
    }
    public static ActivityPhotoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhotoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the layout's root must carry the tag
        // that bind checks.
        return bind(inflater.inflate(jp.zalvefen.android.screencaptureshortcut.R.layout.activity_photo, null, false), bindingComponent);
    }
    public static ActivityPhotoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhotoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the unbound root of activity_photo passes. A view from another layout, or one whose
        // tag the constructor has already cleared, throws RuntimeException.
        if (!"layout/activity_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoBinding(bindingComponent, view);
    }
}
