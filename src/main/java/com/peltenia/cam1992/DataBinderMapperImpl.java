/*
 * Turns a layout resource id and an inflated root view into the generated binding object for that
 * layout. A static table maps each of sixteen layout ids to a local key from 1 to 16.
 * getDataBinder looks the id up, checks that the view's tag names the same layout, and constructs
 * the binding class chosen for that key. Layouts absent from the table yield null, so the data
 * binding runtime can fall back on the mappers returned by collectDependencies. The multi-view
 * overload, getLayoutId and convertBrIdToString build or resolve nothing here and return fixed
 * results.
 */
package com.peltenia.cam1992;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.binding.AlbumListBindingImpl;
import com.peltenia.cam1992.binding.CameraBinding2;
import com.peltenia.cam1992.binding.CameraBindingImpl;
import com.peltenia.cam1992.binding.CheckableItemBinding;
import com.peltenia.cam1992.binding.FolderItemBindingImpl;
import com.peltenia.cam1992.binding.GalleryFragmentBinding;
import com.peltenia.cam1992.binding.ItemCheckedPhotoBindingImpl;
import com.peltenia.cam1992.binding.ItemImageBindingImpl;
import com.peltenia.cam1992.binding.ListWithHeaderBinding;
import com.peltenia.cam1992.binding.PhotoPickerBindingImpl;
import com.peltenia.cam1992.binding.PhotoViewerBinding;
import com.peltenia.cam1992.binding.PreviewImageBinding;
import com.peltenia.cam1992.binding.SettingsBindingImpl;
import com.peltenia.cam1992.binding.SettingsFragmentBinding;
import com.peltenia.cam1992.binding.UpgradeDialogBinding;
import com.peltenia.cam1992.binding.ViewerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the local keys used by the switch in getDataBinder. The
     * capacity of 16 matches the sixteen entries put in the static block. SparseIntArray.get
     * answers 0 for any id that was never put, which the lookups below treat as "unknown layout".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // Each local key must equal the case label in getDataBinder that builds the binding for
        // the same layout. Renumbering here without changing the switch would construct another
        // class or fail the tag check of a different layout.
        layoutIds.put(R.layout.activity_photo_pager, 1);
        layoutIds.put(R.layout.develop_settings_dialog, 2);
        layoutIds.put(R.layout.fragment_blend_mode, 3);
        layoutIds.put(R.layout.fragment_camera, 4);
        layoutIds.put(R.layout.fragment_developing, 5);
        layoutIds.put(R.layout.fragment_gallery, 6);
        layoutIds.put(R.layout.fragment_menu_options, 7);
        layoutIds.put(R.layout.fragment_permissions, 8);
        layoutIds.put(R.layout.fragment_photo, 9);
        layoutIds.put(R.layout.fragment_premium_pack, 10);
        layoutIds.put(R.layout.fragment_settings, 11);
        layoutIds.put(R.layout.layout_album_item, 12);
        layoutIds.put(R.layout.layout_blend_mode_item, 13);
        layoutIds.put(R.layout.layout_folder_item, 14);
        layoutIds.put(R.layout.layout_photo_item, 15);
        layoutIds.put(R.layout.layout_settings_menu_item, 16);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The data binding runtime also consults every mapper in this list, so bindings owned by
        // the androidx base adapters module are resolved by that module's own mapper rather than
        // by this one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // 0 means the id is not in the table and falls through to the null return at the end; for
        // example R.layout.fragment_camera gives 4.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag names the layout and its variant in the form layout/<name>_0. A
            // view with no tag skips the switch and ends in the RuntimeException after it.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case accepts only the _0 variant of its own layout. Tracing key 4: the tag
                // layout/fragment_camera_0 constructs CameraBindingImpl, while
                // layout/fragment_camera_1 or any other value throws IllegalArgumentException
                // quoting the received tag.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_photo_pager_0".equals(tag)) {
                            return new ViewerLayoutBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_photo_pager is invalid. Received: " + tag);
                    case 2:
                        if ("layout/develop_settings_dialog_0".equals(tag)) {
                            return new SettingsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for develop_settings_dialog is invalid. Received: " + tag);
                    case 3:
                        if ("layout/fragment_blend_mode_0".equals(tag)) {
                            return new AlbumListBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_blend_mode is invalid. Received: " + tag);
                    case 4:
                        if ("layout/fragment_camera_0".equals(tag)) {
                            return new CameraBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
                    case 5:
                        if ("layout/fragment_developing_0".equals(tag)) {
                            return new PhotoPickerBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_developing is invalid. Received: " + tag);
                    case 6:
                        if ("layout/fragment_gallery_0".equals(tag)) {
                            return new GalleryFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_menu_options_0".equals(tag)) {
                            return new ListWithHeaderBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_menu_options is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_permissions_0".equals(tag)) {
                            return new CameraBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
                    case 9:
                        if ("layout/fragment_photo_0".equals(tag)) {
                            return new PhotoViewerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
                    case 10:
                        if ("layout/fragment_premium_pack_0".equals(tag)) {
                            return new UpgradeDialogBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_premium_pack is invalid. Received: " + tag);
                    case 11:
                        if ("layout/fragment_settings_0".equals(tag)) {
                            return new SettingsFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                    case 12:
                        if ("layout/layout_album_item_0".equals(tag)) {
                            return new PreviewImageBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_album_item is invalid. Received: " + tag);
                    case 13:
                        if ("layout/layout_blend_mode_item_0".equals(tag)) {
                            return new CheckableItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_blend_mode_item is invalid. Received: " + tag);
                    case 14:
                        if ("layout/layout_folder_item_0".equals(tag)) {
                            return new ItemImageBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_folder_item is invalid. Received: " + tag);
                    case 15:
                        if ("layout/layout_photo_item_0".equals(tag)) {
                            return new ItemCheckedPhotoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_photo_item is invalid. Received: " + tag);
                    case 16:
                        if ("layout/layout_settings_menu_item_0".equals(tag)) {
                            return new FolderItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_settings_menu_item is invalid. Received: " + tag);
                    // Not reached with the current table, since it holds only keys 1 to 16 and
                    // each of them has a case.
                    default:
                        return null;
                }
            }
            // Reached for a layout that is in the table but whose root view carries no tag.
            throw new RuntimeException("view must have a tag");
        }
        // Layouts this mapper does not know produce null, leaving them to the dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null) {
            // A null or empty array, or an unknown layout, gives null without looking at any view.
            // Otherwise only views[0] is inspected: a missing tag on it throws, and a present tag
            // still yields null, because no case here builds a binding from several root views.
            if (views.length != 0 && layoutIds.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 for every tag, so this mapper resolves no tag string to a layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // null for every id, so this mapper supplies no BR field names.
        return null;
    }
}
