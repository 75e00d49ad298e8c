/*
 * Base activity that shows and hides a full-screen, non-cancelable loading dialog and fetches the
 * Firebase Analytics instance on creation. Subclasses share one dialog slot. setLoading(true)
 * dismisses whatever is showing there and builds a new dialog from R.layout.dialog_loading, and
 * setLoading(false) dismisses the current dialog.
 */
package com.peltenia.cam1992.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.peltenia.cam1992.R;
import com.peltenia.cam1992.util.PhotoUtils;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null before the first setLoading(true) and after a show that threw. A dismissed dialog stays
     * here until the next setLoading(true) replaces it.
     */
    private Dialog loadingDialog;

    /**
     * Passing true dismisses the dialog held in the field, then builds a new one in its place.
     * Passing false dismisses the dialog currently held there.
     */
    public final void setLoading(boolean show) {
        if (!show) {
            if (PhotoUtils.isNotNull(this.loadingDialog)) {
                Dialog dialog = this.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    // An exception from dismiss is printed and swallowed, so hiding the loader
                    // does not propagate an error to the caller.
                    try {
                        Dialog showingDialog = this.loadingDialog;
                        Intrinsics.checkNotNull(showingDialog);
                        showingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            // The dialog is stored in the field before it is configured, so every checkNotNull
            // read below sees this same object.
            Dialog newDialog = new Dialog(this);
            this.loadingDialog = newDialog;
            Intrinsics.checkNotNull(newDialog);
            // It must be requested before setContentView, or the window throws.
            newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog contentDialog = this.loadingDialog;
            Intrinsics.checkNotNull(contentDialog);
            contentDialog.setContentView(R.layout.dialog_loading);
            Dialog cancelableDialog = this.loadingDialog;
            Intrinsics.checkNotNull(cancelableDialog);
            // With both flags off, neither the back key nor a touch outside closes the loader; it
            // stays until setLoading is called again.
            cancelableDialog.setCancelable(false);
            Dialog touchDialog = this.loadingDialog;
            Intrinsics.checkNotNull(touchDialog);
            touchDialog.setCanceledOnTouchOutside(false);
            Dialog windowDialog = this.loadingDialog;
            Intrinsics.checkNotNull(windowDialog);
            Window window = windowDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent background leaves only the loading layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // If show throws, the field is cleared, so a later setLoading(false) finds nothing to
            // dismiss.
            try {
                Dialog shownDialog = this.loadingDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                this.loadingDialog = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The returned analytics object is not kept; the call only obtains the instance each time
        // an activity is created.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }
}
