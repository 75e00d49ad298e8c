/*
 * Supplies the single navigation action from the develop screen to the gallery, carrying no
 * arguments.
 */
package com.peltenia.cam1992.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

public class DevelopDirections {
    public static NavDirections developToGalleryAction() {
        return new ActionOnlyNavDirections(R.id.action_develop_to_gallery);
    }
}
