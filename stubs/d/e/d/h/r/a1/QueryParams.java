// Stand-in for Firebase Database's QueryParams (name free; a type only).
package d.e.d.h.r.a1;

public class QueryParams {
}
