// Stand-in for Firebase Analytics: the app only obtains the instance, so it records nothing.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
