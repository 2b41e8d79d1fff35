// Stand-in for MPAndroidChart's IValueFormatter (obfuscated name e.c_2).
package d.d.a.a.e;

public interface c_2 {
    String a(float value, d.d.a.a.d.e_2 entry, int dataSetIndex, d.d.a.a.j.g_2 viewPortHandler);
}
