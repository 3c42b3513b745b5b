/*
 * Looks up the views of the activity_introduce layout once, when built over its inflated root. It
 * keeps a ViewPager, a CircleIndicator and a TextView as public fields. mapBindings fills an array
 * in which slot 0 is the root and slots 1 to 3 follow sViewsWithIds. The constructor casts each
 * slot to its type. The dirty-flag methods let the library's rebind cycle run, but executeBindings
 * sets nothing.
 */
package jp.zalvefen.android.screencaptureshortcut.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.zalvefen.android.screencaptureshortcut.R;

/**
 * Holds the views of the activity_introduce layout. The layout has no variables, so binding only keeps
 * view references.
 */
public class ActivityIntroduceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to array slot: the view pager at 1, the page indicator at 2 and the skip link at
     * 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.page_indicator, 2);
        sViewsWithIds.put(R.id.skip_link_text_view, 3);
    }
    /**
     * Any nonzero value means a rebind is pending, so the binding starts pending.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final me.relex.circleindicator.CircleIndicator pageIndicator;
    public final android.widget.TextView skipLinkTextView;
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityIntroduceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length is 4, one more than the three ids, because slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain layout tag on the root once mapping has read the views.
        this.mboundView0.setTag(null);
        this.pageIndicator = (me.relex.circleindicator.CircleIndicator) bindings[2];
        this.skipLinkTextView = (android.widget.TextView) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while the library
        // schedules the rebind.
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
        // No variable id is accepted, since the layout has no variables.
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
            // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ActivityIntroduceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; otherwise, and for a null tag, a RuntimeException
        // is raised.
        if (!"layout/activity_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntroduceBinding(bindingComponent, view);
    }
}
