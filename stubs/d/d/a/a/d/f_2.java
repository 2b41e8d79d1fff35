// Stand-in for MPAndroidChart's PieData (obfuscated name d.f_2): one pie data set.
package d.d.a.a.d;

public class f_2 extends c_2<d.d.a.a.g.a.f_2> {
    public f_2(g_2 dataSet) {
        dataSets.add(dataSet);
    }
}
