/*
 * Shows a dialog for the developing settings: a date stamp choice, a blend mode choice and three
 * switches. Their starting values are read from AppPrefs. Edits are held only in local variables
 * and in the switch states. Nothing is stored until the begin-developing button writes every value
 * back to AppPrefs, reports the same values to the listener and closes the dialog. The close icon
 * leaves without saving. Turning auto-save on or off enables or greys out the also-keep switch.
 */
package com.peltenia.cam1992.config

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltenia.cam1992.R
import com.peltenia.cam1992.util.blendModeItems
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.dateStampDevList
import com.peltenia.cam1992.util.getColorCompat
import com.peltenia.cam1992.util.porterDuffModeItems
import com.peltenia.cam1992.util.screenSize
import com.peltenia.cam1992.util.tag
import com.suke.widget.SwitchButton

object DevelopSettingsDialog {

    fun show(context: Context, listener: DevelopSettingsListener) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.develop_settings_dialog)

        // Back presses and taps outside the dialog do nothing, so the dialog closes only through
        // the close icon or the begin-developing button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val dateStampText = dialog.findViewById<TextView>(R.id.date_custom)!!
        val blendModeText = dialog.findViewById<TextView>(R.id.text_blend_mode)!!

        val dateStampLayout = dialog.findViewById<LinearLayout>(R.id.layout_date_stamp)!!
        val blendModeLayout = dialog.findViewById<LinearLayout>(R.id.layout_blend_mode)!!

        val randomLightSwitch = dialog.findViewById<SwitchButton>(R.id.switch_random_light_effects)!!
        val autoSaveSwitch = dialog.findViewById<SwitchButton>(R.id.switch_auto_save)!!
        val alsoKeepSwitch = dialog.findViewById<SwitchButton>(R.id.switch_also_keep_in_the_app)!!

        val alsoKeepLayout = dialog.findViewById<ConstraintLayout>(R.id.layout_also_keep_in_the_app)!!
        val alsoKeepText = dialog.findViewById<TextView>(R.id.text_also_keep_in_the_app)!!

        // The popup handlers below reassign dateStamp and blendMode, and the save button reads
        // them. A choice made in a popup therefore lasts until the dialog closes.
        var dateStamp = AppPrefs.getInstance()!!.dateStampDeveloping
        dateStampText.text = dateStamp
        var blendMode = AppPrefs.getInstance()!!.blendModeTextDeveloping
        blendModeText.text = blendMode

        // The BlendMode class exists from API 29 (Q) onward. Older devices get the PorterDuff mode
        // list instead.
        val blendModes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) blendModeItems
            else porterDuffModeItems

        val dateStampItems = context.dateStampDevList()

        // These states are set before any listener is attached, so these assignments trigger no
        // logging or styling.
        randomLightSwitch.isChecked = AppPrefs.getInstance()!!.isRandomLightEffectsDeveloping
        autoSaveSwitch.isChecked = AppPrefs.getInstance()!!.isAutoSaveDeveloping
        alsoKeepSwitch.isChecked = AppPrefs.getInstance()!!.isPhotoKeepInAppDeveloping


        dateStampLayout.click {
            val popupMenu = PopupMenu(context, dateStampLayout)
            for (dateStampItem in dateStampItems) {
                // Each entry's id is the hash code of its name, and its visible title is the name
                // itself.
                popupMenu.menu
                    .add(Menu.NONE, dateStampItem.name.hashCode(), 0, dateStampItem.name)
            }
            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                    dateStampText.text = menuItem.toString()
                    // the item's value is stored: "" for none, "95" for 95'
                    dateStamp = dateStampItems.first { it.name == menuItem.toString() }.value
                    return false
                }
            })
            popupMenu.show()
        }

        blendModeLayout.click {
            val popupMenu = PopupMenu(context, blendModeLayout)
            for (blendModeItem in blendModes) {
                // Each blend mode's numeric value serves as the menu id. What is stored in
                // blendMode, however, is the title text.
                popupMenu.menu.add(Menu.NONE, blendModeItem.value, 0, blendModeItem.name)
            }
            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                    blendModeText.text = menuItem.toString()
                    blendMode = menuItem.toString()
                    return false
                }
            })
            popupMenu.show()
        }

        randomLightSwitch.setOnCheckedChangeListener(RandomEffectsChangeListener)
        // When auto-save is off, the also-keep switch is disabled and its row gets the disabled
        // background. The text colour still follows the also-keep switch's own checked state, not
        // the auto-save state.
        autoSaveSwitch.setOnCheckedChangeListener({ view, isChecked ->
            Log.d(DevelopSettingsDialog.tag, "switchAutoSave: " + isChecked)
            alsoKeepSwitch.isEnabled = isChecked
            alsoKeepLayout.setBackgroundColor(
                context.getColorCompat(
                    if (isChecked) R.color.white else R.color.disabled_light
                )
            )
            alsoKeepText.setTextColor(
                context.getColorCompat(
                    if (alsoKeepSwitch.isChecked) R.color.black else R.color.gray
                )
            )
        })
        // The label is black while also-keep is checked and gray while it is not.
        alsoKeepSwitch.setOnCheckedChangeListener({ view, isChecked ->
            Log.d(DevelopSettingsDialog.tag, "switchAlsoKeepInTheApp: " + isChecked)
            alsoKeepText.setTextColor(
                context.getColorCompat(
                    if (alsoKeepSwitch.isChecked) R.color.black else R.color.gray
                )
            )
        })

        // Closing here writes nothing to AppPrefs and skips the listener, so all edits are thrown
        // away.
        dialog.findViewById<ImageView>(R.id.close)!!.click {
            dialog.dismiss()
        }
        // All five values are written to AppPrefs first. The listener then receives the same
        // values, and only after that is the dialog cancelled.
        dialog.findViewById<Button>(R.id.begin_developing)!!.click {
            AppPrefs.getInstance()!!.setRandomLightEffectsDeveloping(randomLightSwitch.isChecked)
            AppPrefs.getInstance()!!.setAutoSaveDeveloping(autoSaveSwitch.isChecked)
            AppPrefs.getInstance()!!.setPhotoKeepInAppDeveloping(alsoKeepSwitch.isChecked)

            AppPrefs.getInstance()!!.setBlendModeTextDeveloping(blendMode)
            AppPrefs.getInstance()!!.setDateStampDeveloping(dateStamp)

            listener.onSettingsSaved(
                dateStamp,
                blendMode,
                randomLightSwitch.isChecked,
                autoSaveSwitch.isChecked,
                alsoKeepSwitch.isChecked
            )
            dialog.cancel()
        }

        // The window is configured just before show(). Its width is 85% of the screen, computed
        // with integer arithmetic: 1080 px gives 918 px.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setLayout(
            context.screenSize().x * 85 / 100,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    interface DevelopSettingsListener {
        fun onSettingsSaved(
            dateStamp: String?,
            blendMode: String?,
            randomLightEffects: Boolean,
            autoSave: Boolean,
            alsoKeepInApp: Boolean
        )
    }
}
