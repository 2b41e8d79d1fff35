// Stand-in for the obfuscated transaction record (b.l.a.a_2) made on a manager.
package b.l.a;

public class a_2 extends s {
    public a_2(k manager) {
        super(manager);
    }
}
