// Stand-in for MPAndroidChart's IPieDataSet (obfuscated name g.a.f_2).
package d.d.a.a.g.a;

public interface f_2 {
}
