// Stand-in for Firebase Database's FirebaseDatabase; no server behind it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    public final Repo c = new Repo();

    /**
     * Builds a new object on each call; the library returns one instance per app and URL.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return new FirebaseDatabase();
    }

    public void a() {
    }
}
