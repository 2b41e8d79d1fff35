// Stand-in for ExoPlayer's BandwidthMeter (name free; d.e.b.a.i.b.o.a(Context) returns one).
package d.e.b.b.g1;

public class f {
    public void a(d.e.b.b.u0.a_2 listener) {
    }
}
