// Stand-in for MPAndroidChart's ViewPortHandler (obfuscated name j.g_2); a type only.
package d.d.a.a.j;

public class g_2 {
}
