/*
 * Builds two dialogs that look alike: a notice with a single button and a question with a positive
 * and a negative button. Each one is inflated from its own layout and given no title bar, a
 * transparent window background, a hidden soft keyboard and a width of 85% of the screen. Callers
 * reach the builders through one shared instance from the companion object. Neither builder calls
 * show(), so the caller must show the returned dialog. Each button first dismisses the dialog and
 * then passes that dialog to the matching listener.
 */
package com.peltenia.cam1992.config

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.peltenia.cam1992.R
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.isNull
import com.peltenia.cam1992.util.screenSize

class ConfirmDialogs {
    interface PositiveListener {
        fun onConfirm(dialog: DialogInterface?)
    }

    interface NegativeListener {
        fun onCancel(dialog: DialogInterface?)
    }

    companion object {
        /**
         * The shared instance is created on first use and reused for every later call.
         */
        private var instance: ConfirmDialogs? = null

        fun getInstance(): ConfirmDialogs? {
            // A new instance is created only when isNull reports that none exists yet. After that,
            // the same object is returned each time.
            if (isNull(instance)) {
                instance = ConfirmDialogs()
            }

            return instance
        }
    }

    fun createNotifyDialog(
        activity: Activity,
        title: String,
        message: String,
        positiveText: String,
        listener: PositiveListener
    ): Dialog? {
        val dialog = Dialog(activity)
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.notify_dialog)
        // The default window frame is replaced with a transparent background, so only what the
        // layout itself draws is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The width is 85% of the screen width, using integer arithmetic: a 1080 px screen gives
        // 1080 * 85 / 100 = 918 px. The height wraps the content.
        dialog.window!!.setLayout(
            activity.screenSize().x * 85 / 100,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val titleText = dialog.findViewById<TextView>(R.id.title)!!
        titleText.setText(title)
        val messageText = dialog.findViewById<TextView>(R.id.message)!!
        messageText.setText(message)
        val closeText = dialog.findViewById<TextView>(R.id.close)!!
        closeText.setText(positiveText)

        // Dismissing happens before the callback, so the listener receives a dialog that is
        // already closed.
        dialog.findViewById<TextView>(R.id.close)!!.click {
            dialog.dismiss()
            listener.onConfirm(dialog)
        }

        return dialog
    }

    fun createQuestionDialog(
        activity: Activity,
        title: String,
        message: String,
        positiveText: String,
        positiveListener: PositiveListener,
        negativeText: String,
        negativeListener: NegativeListener
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This uses the same window setup as the notice dialog, but with the two-button layout.
        dialog.setContentView(R.layout.question_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setLayout(
            activity.screenSize().x * 85 / 100,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val titleText = dialog.findViewById<TextView>(R.id.title)!!
        titleText.setText(title)
        val messageText = dialog.findViewById<TextView>(R.id.message)!!
        messageText.setText(message)
        val positiveView = dialog.findViewById<TextView>(R.id.positive)!!
        positiveView.setText(positiveText)
        val negativeView = dialog.findViewById<TextView>(R.id.negative)!!
        negativeView.setText(negativeText)

        dialog.findViewById<TextView>(R.id.positive)!!.click {
            dialog.dismiss()
            positiveListener.onConfirm(dialog)
        }
        // The negative button follows the same order: dismiss first, then notify the listener.
        dialog.findViewById<TextView>(R.id.negative)!!.click {
            dialog.dismiss()
            negativeListener.onCancel(dialog)
        }

        return dialog
    }
}
