// Stand-in for a gms static helper under an obfuscated name: Tasks.forResult (f).
package d.e.b.d.g.a;

public class d0 {
    public static <T> d.e.b.d.k.h_2<T> f(T result) {
        d.e.b.d.k.d0<T> task = new d.e.b.d.k.d0<>();
        task.setResult(result);
        return task;
    }
}
