/*
 * Full-screen pager over a list of image file paths passed in the starting intent, with one
 * PhotoFragment per path and close, save, delete and share buttons. showPage keeps imagePath on
 * the path of the selected page and shows that file's modification time, and the save, delete and
 * share buttons act on imagePath. On Android 6.0 and later, saving first checks storage
 * permission. A request made there continues in onRequestPermissionsResult, which copies the file
 * on grant or explains the denial, and a return with request code 16061 copies once the permission
 * is held. Deleting ends the activity with the removed path as its result.
 */
package com.peltenia.cam1992.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.peltenia.cam1992.R;
import com.peltenia.cam1992.adapter.FragmentTabAdapter;
import com.peltenia.cam1992.binding.ViewerLayoutBinding;
import com.peltenia.cam1992.fragments.PermissionsFragment;
import com.peltenia.cam1992.fragments.PhotoFragment;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.NavigationUtils;
import com.peltenia.cam1992.util.PhotoUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerActivity extends BaseActivity {
    private ViewerLayoutBinding binding;
    /**
     * Path of the page on screen. It stays empty until showPage first runs, and while it is empty
     * the share button does nothing.
     */
    private String imagePath = "";
    /**
     * Indexed the same way as the pager's pages, because onCreate adds one fragment per path in
     * list order. showPage depends on this.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * On success the activity returns RESULT_OK with the deleted path in "image_path"
     * and finishes, leaving the caller to update its list. On failure it stays open and shows a
     * toast saying the file was not deleted or does not exist.
     */
    private final void deleteImage() {
        int messageId;
        File file = new File(this.imagePath);
        // The existence test separates the two failure toasts. A missing file gives
        // file_not_exists, and a file that exists but that File.delete does not remove gives
        // file_not_deleted.
        if (file.exists()) {
            if (file.delete()) {
                Intent intent = new Intent();
                intent.putExtra("image_path", this.imagePath);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            messageId = R.string.file_not_deleted;
        } else {
            messageId = R.string.file_not_exists;
        }
        AppUtils.showToast(this, messageId, Toast.LENGTH_SHORT);
    }

    // True when no rationale would be shown for one of the storage permissions.
    private final boolean needsStoragePermission() {
        // After a plain first denial, both rationale calls return true and this gives false. Once
        // the user has blocked further prompts, a call returns false and this gives true.
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private final void showPage(int position) {
        // Throws IndexOutOfBoundsException if position is outside imagePaths, so callers pass only
        // pager positions, which equal list indices.
        this.imagePath = this.imagePaths.get(position);
        Log.d(ViewExtensionsKt.getTag(this), "onPageSelected: " + this.imagePath);
        ViewerLayoutBinding viewerLayoutBinding = this.binding;
        Intrinsics.checkNotNull(viewerLayoutBinding);
        TextView textView = viewerLayoutBinding.date;
        Intrinsics.checkNotNullExpressionValue(textView, "binding!!.date");
        // File.lastModified returns 0 for a missing file. The pattern puts the time first, so a
        // file modified at 14:05:09 on 3 July 2021 shows 14:05:09 03/07/21.
        textView.setText(PhotoUtils.formatDate("HH:mm:ss dd/MM/yy", new File(this.imagePath).lastModified()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_pager);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // A missing extra is treated as an empty list, which leaves the pager with no pages.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("list");
        if (stringArrayListExtra == null) {
            stringArrayListExtra = new ArrayList<>();
        }
        this.imagePaths = stringArrayListExtra;
        int size = stringArrayListExtra.size();
        for (int index = 0; index < size; index++) {
            fragmentTabAdapter.addFragment(PhotoFragment.Companion.create(this.imagePaths.get(index)));
        }

        ViewerLayoutBinding closeBinding = this.binding;
        Intrinsics.checkNotNull(closeBinding);
        // Each button handler is a Kotlin Function1 object handed to ViewExtensionsKt.click. Its
        // invoke casts the view to ImageView, calls onClick and returns Unit.
        final class CloseClick extends Lambda implements Function1 {
            CloseClick() {
                super(1);
            }

            public final void onClick(ImageView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                PhotoPagerActivity.this.finish();
            }

            @Override
            public Object invoke(Object view) {
                onClick((ImageView) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.click(closeBinding.closeButton, new CloseClick());

        ViewerLayoutBinding saveBinding = this.binding;
        Intrinsics.checkNotNull(saveBinding);
        final class SaveClick extends Lambda implements Function1 {
            SaveClick() {
                super(1);
            }

            public final void onClick(ImageView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Below Android 6.0 storage permission is granted at install, so the copy runs at
                // once. Otherwise a missing permission starts a request with code 1, and the copy
                // happens in onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !PermissionsFragment.Companion.hasStoragePermissions(PhotoPagerActivity.this)) {
                    PhotoPagerActivity.this.requestPermissions(PermissionsFragment.Companion.getStoragePermissions(), 1);
                } else {
                    AppUtils.copyFileAndToast(PhotoPagerActivity.this, imagePath);
                }
            }

            @Override
            public Object invoke(Object view) {
                onClick((ImageView) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.click(saveBinding.saveButton, new SaveClick());

        ViewerLayoutBinding deleteBinding = this.binding;
        Intrinsics.checkNotNull(deleteBinding);
        final class DeleteClick extends Lambda implements Function1 {
            DeleteClick() {
                super(1);
            }

            public final void onClick(ImageView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The file is removed only by the positive button; Cancel just dismisses the
                // dialog through the shared listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoPagerActivity.this);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        deleteImage();
                    }
                });
                builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                AlertDialog dialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                dialog.setMessage(PhotoPagerActivity.this.getString(R.string.are_you_sure_delete_this_photo));
                dialog.show();
            }

            @Override
            public Object invoke(Object view) {
                onClick((ImageView) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.click(deleteBinding.deleteButton, new DeleteClick());

        ViewerLayoutBinding shareBinding = this.binding;
        Intrinsics.checkNotNull(shareBinding);
        final class ShareClick extends Lambda implements Function1 {
            ShareClick() {
                super(1);
            }

            public final void onClick(ImageView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!TextUtils.isEmpty(imagePath)) {
                    // The authority string must match the FileProvider declared for the app, and
                    // the file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(PhotoPagerActivity.this, "com.peltenia.cam1992.provider",
                            new File(imagePath));
                    ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(PhotoPagerActivity.this);
                    intentBuilder.setStream(uri);
                    intentBuilder.setType("text/html");
                    Intrinsics.checkNotNullExpressionValue(intentBuilder,
                            "ShareCompat.IntentBuilde\u2026    .setType(\"text/html\")");
                    Intent intent = intentBuilder.getIntent().setAction("android.intent.action.SEND")
                            .setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intrinsics.checkNotNullExpressionValue(intent,
                            "ShareCompat.IntentBuilde\u2026RANT_READ_URI_PERMISSION)");
                    Activity activity = PhotoPagerActivity.this;
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image)));
                }
            }

            @Override
            public Object invoke(Object view) {
                onClick((ImageView) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.click(shareBinding.shareButton, new ShareClick());

        ViewerLayoutBinding sizeBinding = this.binding;
        Intrinsics.checkNotNull(sizeBinding);
        ViewGroup pagerView = sizeBinding.viewpager;
        Intrinsics.checkNotNullExpressionValue(pagerView, "binding!!.viewpager");
        // The pager width is fixed to the screen width in pixels, taken from the x of
        // AppUtils.screenSize.
        pagerView.getLayoutParams().width = AppUtils.screenSize(this).x;

        ViewerLayoutBinding adapterBinding = this.binding;
        Intrinsics.checkNotNull(adapterBinding);
        ViewPager viewPager = adapterBinding.viewpager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding!!.viewpager");
        viewPager.setAdapter(fragmentTabAdapter);

        ViewerLayoutBinding positionBinding = this.binding;
        Intrinsics.checkNotNull(positionBinding);
        ViewPager positionPager = positionBinding.viewpager;
        Intrinsics.checkNotNullExpressionValue(positionPager, "binding!!.viewpager");
        // The start page comes from the "position" extra and defaults to the first page.
        positionPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        ViewerLayoutBinding listenerBinding = this.binding;
        Intrinsics.checkNotNull(listenerBinding);
        // Every later page change refreshes imagePath and the date through showPage.
        listenerBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        ViewerLayoutBinding pageBinding = this.binding;
        Intrinsics.checkNotNull(pageBinding);
        ViewPager currentPager = pageBinding.viewpager;
        Intrinsics.checkNotNullExpressionValue(currentPager, "binding!!.viewpager");
        // Fills imagePath and the date for the start page, because the listener missed that first
        // selection. An empty list has no page to show.
        if (!this.imagePaths.isEmpty()) {
            showPage(currentPager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(ViewExtensionsKt.getTag(this), "onRequestPermissionsResult");
        // Only the first result is read; any value other than PERMISSION_GRANTED means denied.
        // An interrupted request delivers no results and changes nothing.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The user denied, but a rationale can still be shown: only a short toast appears.
                // The user denied and no rationale can be shown, as after blocking further
                // prompts: a dialog appears whose Settings button opens the app settings.
                if (!needsStoragePermission()) {
                    AppUtils.showToast(this, R.string.permission_request_denied, Toast.LENGTH_SHORT);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            NavigationUtils.openAppSettings(PhotoPagerActivity.this);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, SettingsCancelListener.INSTANCE);
                    AlertDialog create = builder.create();
                    Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                    // Not cancelable, so the user has to choose Settings or Cancel to leave it.
                    create.setCancelable(false);
                    create.setTitle(R.string.permission_denied);
                    create.setMessage(getString(R.string.permission_save_storage_denied));
                    create.show();
                }
            } else {
                // Granted: runs the save that SaveClick deferred, on the path of the page now
                // shown.
                AppUtils.copyFileAndToast(this, this.imagePath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page: copies the photo once storage is allowed there.
        if (requestCode == 16061 && PermissionsFragment.Companion.hasStoragePermissions(this)) {
            AppUtils.copyFileAndToast(this, this.imagePath);
        }
    }
}
