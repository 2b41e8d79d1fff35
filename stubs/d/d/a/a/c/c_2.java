// Stand-in for MPAndroidChart's Description (name free): only whether it is enabled.
package d.d.a.a.c;

public class c_2 {
    public boolean a = true;
}
