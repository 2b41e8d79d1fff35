// Stand-in for Firebase's FirebaseOptions (name free): c the database URL, g the project id.
package d.e.d;

public class Options {
    public String c = "https://local-default-rtdb.firebaseio.com";
    public String g = "local";
}
