// Stand-in for Firebase Database's ValueEventListener (no abstract members).
package com.google.firebase.database;

public interface ValueEventListener {
}
