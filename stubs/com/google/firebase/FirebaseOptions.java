// Stand-in for Firebase's FirebaseOptions: c the database URL, g the project id.
package com.google.firebase;

public class FirebaseOptions {
    public String c = "https://local-default-rtdb.firebaseio.com";
    public String g = "local";
}
