// Stand-in for Firebase Database's DatabaseException under its obfuscated name.
package d.e.d.h;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
