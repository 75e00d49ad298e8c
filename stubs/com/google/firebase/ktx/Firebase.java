// Stand-in for the Firebase KTX entry object (Kotlin `Firebase`, Java `Firebase.INSTANCE`).
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
