// Stand-in for Firebase's FirebaseApp under its obfuscated name: one default app with local options.
package d.e.d;

public class c_2 {
    private static final c_2 instance = new c_2();

    public final Options c = new Options();

    public static c_2 c() {
        return instance;
    }

    public void a() {
    }
}
