// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p.k.f;

public class c_2<T> {
    public c_2(Object decoder) {
    }
}
