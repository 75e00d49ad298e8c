/*
 * One static factory that wraps the action id in ActionOnlyNavDirections for a NavController; each
 * call builds a new object.
 */
package com.peltenia.cam1992.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

/**
 * Argument-free action from the premium pack back to settings.
 */
public class PremiumPackFragmentDirections {
    public static NavDirections actionPremiumPackToSettings() {
        return new ActionOnlyNavDirections(R.id.action_premium_pack_to_settings);
    }
}
