// Stand-in for gms' Status: d() tells success (code 0 or less), d_4 is the message.
package d.e.b.d.d.m;

public class Status {
    public final int c;
    public final String d_4;

    public Status(int code, String message) {
        this.c = code;
        this.d_4 = message;
    }

    public boolean d() {
        return c <= 0;
    }
}
