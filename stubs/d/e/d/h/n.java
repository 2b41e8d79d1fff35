// Stand-in for Firebase Database's ValueEventListener under its obfuscated name (no abstract members).
package d.e.d.h;

public interface n {
}
