/*
 * Static factories for the settings screen's three actions. Gallery and premium wrap only an
 * action id. The menu options factory returns a builder: its with-methods fill a map and return
 * the same object for chaining. getArguments turns that map into a Bundle only when navigation
 * asks for it.
 */
package com.peltenia.cam1992.fragments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

import java.util.HashMap;

/**
 * Navigation actions from the settings screen. Only the menu options action carries arguments.
 */
public class SettingsFragmentDirections {
    public static NavDirections actionSettingsToPremium() {
        return new ActionOnlyNavDirections(R.id.action_settings_to_premium);
    }

    /**
     * Returned with no arguments set, so getArguments sends "" for each key until a setter runs.
     */
    public static ActionSettingsToMenuOptions actionSettingsToMenuOptions() {
        return new ActionSettingsToMenuOptions();
    }

    public static NavDirections actionSettingsToGallery() {
        return new ActionOnlyNavDirections(R.id.action_settings_to_gallery);
    }

    public static class ActionSettingsToMenuOptions implements NavDirections {
        /**
         * Holds only the keys set through the with-methods; a second call for the same key
         * replaces the first value.
         */
        private final HashMap<String, String> arguments = new HashMap<>();

        private ActionSettingsToMenuOptions() {
        }

        /**
         * Passing null stores null, and getArguments then sends null for that key rather than "".
         */
        public ActionSettingsToMenuOptions withTitle(String title) {
            this.arguments.put("title", title);
            return this;
        }

        public ActionSettingsToMenuOptions withValue(String value) {
            this.arguments.put("value", value);
            return this;
        }

        public ActionSettingsToMenuOptions withType(String type) {
            this.arguments.put("type", type);
            return this;
        }

        /**
         * Always puts all three keys, the same "title", "value" and "type" that
         * MenuOptionsFragment reads.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Example: withTitle("A") alone gives title "A", value "" and type "".
            for (String key : new String[]{"title", "value", "type"}) {
                bundle.putString(key, this.arguments.containsKey(key) ? this.arguments.get(key) : "");
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_settings_to_menu_options;
        }
    }
}
