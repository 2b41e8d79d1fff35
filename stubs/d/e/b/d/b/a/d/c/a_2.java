// Stand-in for Google Sign-In's options extension type under its obfuscated name (a type only).
package d.e.b.d.b.a.d.c;

public class a_2 {
}
