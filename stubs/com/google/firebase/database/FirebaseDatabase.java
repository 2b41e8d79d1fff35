// Stand-in for Firebase Database's FirebaseDatabase; no server behind it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import d.e.d.h.r.Repo;

public class FirebaseDatabase {
    public final Repo c = new Repo();

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return new FirebaseDatabase();
    }

    public void a() {
    }
}
