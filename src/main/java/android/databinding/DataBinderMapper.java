/*
 * Maps layout resource IDs and layout tag strings to binding objects for the app's layouts.
 * getLayoutId turns a root view's tag, such as "layout/activity_main_0", into one of the same
 * layout IDs that both getDataBinder overloads switch on. The single-view overload covers every
 * listed layout, while the array overload covers only the two layouts that are bound through
 * constructors. An unknown ID gives null and an unknown tag gives 0. convertBrIdToString reads
 * property names from a static one-entry table, which is the only state the class holds.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 21;
    public DataBinderMapper() {
    }
    /**
     * Eight layouts are bound through their static bind method on the single view. For
     * permission_view and view_overlay, the view is wrapped in a one-element array and passed to
     * the same constructor the array overload uses. Any layout ID not listed returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case jp.zalvefen.android.screencaptureshortcut.R.layout.activity_gallery:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ActivityGalleryBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.activity_introduce:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ActivityIntroduceBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.activity_main:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.activity_permission:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ActivityPermissionBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.activity_photo:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ActivityPhotoBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.fragment_introduce_last_page:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.FragmentIntroduceLastPageBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.fragment_introduce_page:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.FragmentIntroducePageBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.listitem_photo:
                    return jp.zalvefen.android.screencaptureshortcut.databinding.ListitemPhotoBinding.bind(view, bindingComponent);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.permission_view:
                    return new jp.zalvefen.android.screencaptureshortcut.databinding.PermissionViewBinding(bindingComponent, new View[]{view});
                case jp.zalvefen.android.screencaptureshortcut.R.layout.view_overlay:
                    return new jp.zalvefen.android.screencaptureshortcut.databinding.ViewOverlayBinding(bindingComponent, new View[]{view});
        }
        return null;
    }
    /**
     * Only permission_view and view_overlay take several root views, and the whole array is handed
     * to the binding constructor. Every other ID returns null here, including layouts that the
     * single-view overload does handle.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        switch(layoutId) {
                case jp.zalvefen.android.screencaptureshortcut.R.layout.permission_view:
                    return new jp.zalvefen.android.screencaptureshortcut.databinding.PermissionViewBinding(bindingComponent, views);
                case jp.zalvefen.android.screencaptureshortcut.R.layout.view_overlay:
                    return new jp.zalvefen.android.screencaptureshortcut.databinding.ViewOverlayBinding(bindingComponent, views);
        }
        return null;
    }
    /**
     * A null tag returns 0 at once, and so does any tag that matches none of the cases below.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the hash narrows the search to at most one candidate string. The equals
        // check then rejects a different string that shares that hash, which breaks out and
        // returns 0. For example, "layout/activity_main_1" fails every equals check and yields 0,
        // whichever case its hash reaches, if any.
        final int code = tag.hashCode();
        switch(code) {
            case -1784408065: {
                if(tag.equals("layout/fragment_introduce_last_page_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.fragment_introduce_last_page;
                }
                break;
            }
            case -1569662950: {
                if(tag.equals("layout/listitem_photo_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.listitem_photo;
                }
                break;
            }
            case -1174871944: {
                if(tag.equals("layout/activity_photo_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.activity_photo;
                }
                break;
            }
            case -1036389268: {
                if(tag.equals("layout/view_overlay_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.view_overlay;
                }
                break;
            }
            case -920882934: {
                if(tag.equals("layout/fragment_introduce_page_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.fragment_introduce_page;
                }
                break;
            }
            case -796403231: {
                if(tag.equals("layout/permission_view_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.permission_view;
                }
                break;
            }
            case 112059339: {
                if(tag.equals("layout/activity_permission_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.activity_permission;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.activity_main;
                }
                break;
            }
            case 582128037: {
                if(tag.equals("layout/activity_introduce_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.activity_introduce;
                }
                break;
            }
            case 1691738200: {
                if(tag.equals("layout/activity_gallery_0")) {
                    return jp.zalvefen.android.screencaptureshortcut.R.layout.activity_gallery;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The bounds check makes a negative or too-large ID return null instead of throwing. With the
     * one-entry table, only ID 0 maps, to "_all", which matches BR._all.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeping the table in a nested class means the array is built only when convertBrIdToString
     * first reads sKeys.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {
            "_all"};
    }
}
