// Stand-in for Firebase Database's Repo; with no server, scheduled work is dropped.
package com.google.firebase.database.core;

public class Repo {
    public void b(Runnable runnable) {
    }
}
