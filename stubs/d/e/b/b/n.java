// Stand-in for ExoPlayer's BasePlayer (obfuscated name n): its ListenerHolder n.a_2.
package d.e.b.b;

public class n {
    public static final class a_2 {
        public final m0.a_2 a;

        public a_2(m0.a_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && ((a_2) other).a == a;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(a);
        }
    }
}
