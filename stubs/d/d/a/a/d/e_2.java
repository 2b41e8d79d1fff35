// Stand-in for MPAndroidChart's Entry (obfuscated name d.e_2).
package d.d.a.a.d;

public class e_2 {
    public final float value;
    public final Object data;

    public e_2(float value, Object data) {
        this.value = value;
        this.data = data;
    }
}
