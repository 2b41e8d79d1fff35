// Stand-in for gms Tasks' OnCompleteListener under its obfuscated name.
package d.e.b.d.k;

public interface d_2<T> {
    void a(h_2<T> task);
}
