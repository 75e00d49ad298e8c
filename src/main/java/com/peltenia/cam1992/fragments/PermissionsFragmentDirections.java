/*
 * One static factory that wraps the action id in ActionOnlyNavDirections, ready to pass straight
 * to a NavController.
 */
package com.peltenia.cam1992.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

/**
 * Argument-free action from the permissions gate to the camera.
 */
public class PermissionsFragmentDirections {
    public static NavDirections actionPermissionsToCamera() {
        return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
    }
}
