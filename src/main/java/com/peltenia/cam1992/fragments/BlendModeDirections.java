/*
 * Supplies the single navigation action from the blend mode screen back to the camera, carrying no
 * arguments.
 */
package com.peltenia.cam1992.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

public class BlendModeDirections {
    public static NavDirections blendModeToCameraAction() {
        return new ActionOnlyNavDirections(R.id.action_blend_mode_to_camera);
    }
}
