// Stand-in for Firebase Database's Repo (name free); with no server, scheduled work is dropped.
package d.e.d.h.r;

public class Repo {
    public void b(Runnable runnable) {
    }
}
