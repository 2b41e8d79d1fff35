// Stand-in for MPAndroidChart's Highlight (obfuscated name f.b_2); a type only.
package d.d.a.a.f;

public class b_2 {
}
