/*
 * Handles two Firebase Cloud Messaging callbacks. Incoming messages are logged in full, and those
 * with a notification part become a notification that opens MainActivity. A new registration token
 * is handed to AppPrefs before the superclass handles it.
 */
package com.peltenia.cam1992.services;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.peltenia.cam1992.activities.MainActivity;
import com.peltenia.cam1992.config.AppPrefs;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.Locale;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Logs the notification and its data entries, then, for a message with a notification part,
     * posts a notification that opens MainActivity with the title and body.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(ViewExtensionsKt.getTag(this), "------------------------------------");
        Log.d(ViewExtensionsKt.getTag(this), "On Message Received".toUpperCase(Locale.getDefault()));
        // For a data-only message this line prints "null", because string concatenation turns a
        // null reference into that text.
        Log.d(ViewExtensionsKt.getTag(this), "notification: " + remoteMessage.getNotification());
        if (remoteMessage.getNotification() != null) {
            Log.d(ViewExtensionsKt.getTag(this), "title: " + remoteMessage.getNotification().getTitle());
            Log.d(ViewExtensionsKt.getTag(this), "body: " + remoteMessage.getNotification().getBody());
        }

        // Data entries are logged for every message, data-only ones included, before the early
        // return below.
        for (String key : remoteMessage.getData().keySet()) {
            Log.d(ViewExtensionsKt.getTag(this), key + ": " + remoteMessage.getData().get(key));
        }
        // A data-only message has no title or body to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The body is stored under the key "message", not "body", so any reader of this intent
        // must use "title" and "message".
        intent.putExtra("title", remoteMessage.getNotification().getTitle());
        intent.putExtra("message", remoteMessage.getNotification().getBody());

        // AppUtils.showNotification receives the intent already filled with both extras.
        AppUtils.showNotification(this, intent);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(ViewExtensionsKt.getTag(this), "onNewToken");

        // Each new token is passed to AppPrefs.setPushToken before the superclass's onNewToken
        // runs.
        AppPrefs.getInstance().setPushToken(token);

        super.onNewToken(token);
    }
}
