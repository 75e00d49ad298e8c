/*
 * Builds the navigation actions that leave the camera screen. The permissions, gallery and blend
 * mode actions carry only an action id. The settings action is its own NavDirections type,
 * carrying title, value and type strings in a private map. getArguments turns that map into a
 * Bundle, while equals, hashCode and toString read the same map through the three getters.
 */
package com.peltenia.cam1992.fragments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.R;

import java.util.HashMap;

public class CameraDirections {
    public static NavDirections cameraToPermissionsAction() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
    }

    public static NavDirections cameraToGalleryAction() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_gallery);
    }

    public static ActionCameraToSettings cameraToSettingsAction() {
        return new ActionCameraToSettings();
    }

    public static NavDirections cameraToBlendModeAction() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_blend_mode);
    }

    public static class ActionCameraToSettings implements NavDirections {
        /**
         * Keys are "title", "value" and "type". An absent key and a key mapped to null both read
         * back as null from the getters.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from cameraToSettingsAction.
         */
        private ActionCameraToSettings() {
        }

        @Override
        public Bundle getArguments() {
            // Every key is always written, and a missing one becomes an empty string, so a
            // receiver never finds title, value or type absent. With an empty map the bundle holds
            // three empty strings.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                bundle.putString("title", title);
            } else {
                bundle.putString("title", "");
            }
            if (this.arguments.containsKey("value")) {
                String value = (String) this.arguments.get("value");
                bundle.putString("value", value);
            } else {
                bundle.putString("value", "");
            }
            if (this.arguments.containsKey("type")) {
                String type = (String) this.arguments.get("type");
                bundle.putString("type", type);
            } else {
                bundle.putString("type", "");
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // Fixed, whatever the arguments.
            return R.id.action_camera_to_settings;
        }

        @SuppressWarnings("unchecked")
        public String getTitle() {
            // Returns null, not the empty string, when the key is absent, unlike getArguments.
            return (String) this.arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        public String getValue() {
            return (String) this.arguments.get("value");
        }

        @SuppressWarnings("unchecked")
        public String getType() {
            return (String) this.arguments.get("type");
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCameraToSettings that = (ActionCameraToSettings) object;
            // The containsKey tests tell an absent key from one mapped to null. A map holding
            // title=null and an empty map give equal getTitle results, yet they are still unequal
            // here.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (this.arguments.containsKey("value") != that.arguments.containsKey("value")) {
                return false;
            }
            if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
                return false;
            }
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier scheme. With all three strings null the hash is 31^4 +
            // actionId = 923521 + actionId, and large values wrap in int arithmetic. Key presence
            // is not hashed, so the two maps above collide while staying unequal, which the
            // equals/hashCode contract allows.
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the getters' values, so absent arguments show as null here, even though
            // getArguments sends them as empty strings.
            return "ActionCameraToSettings(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", value=" + getValue()
                    + ", type=" + getType()
                    + "}";
        }
    }
}
