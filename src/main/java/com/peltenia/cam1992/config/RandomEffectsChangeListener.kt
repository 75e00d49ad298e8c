/*
 * A shared listener for the random light effects switch. It only logs the new checked state under
 * DevelopSettingsDialog's tag and changes no setting.
 */
package com.peltenia.cam1992.config

import android.util.Log
import com.peltenia.cam1992.util.tag
import com.suke.widget.SwitchButton

object RandomEffectsChangeListener : SwitchButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        Log.d(DevelopSettingsDialog.tag, "switchRandomLightEffects: " + isChecked)
    }

}
