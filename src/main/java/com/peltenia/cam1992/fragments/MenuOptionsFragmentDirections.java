/*
 * Builds the navigation action back from the menu options screen to settings. Each call creates a
 * new instance, and the private constructor keeps the factory method as the only way to get one.
 */
package com.peltenia.cam1992.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

/**
 * Action from the menu options back to settings. It carries no arguments.
 */
public class MenuOptionsFragmentDirections {
    public static ActionMenuOptionsToSettings actionMenuOptionsToSettings() {
        return new ActionMenuOptionsToSettings();
    }

    public static class ActionMenuOptionsToSettings implements NavDirections {
        private ActionMenuOptionsToSettings() {
        }

        @Override
        public Bundle getArguments() {
            // A new empty Bundle on every call, so nothing a caller adds to it is kept.
            return new Bundle();
        }

        @Override
        public int getActionId() {
            return R.id.action_menu_options_to_settings;
        }
    }
}
