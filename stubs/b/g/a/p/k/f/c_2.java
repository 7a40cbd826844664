// Stand-in: an image loader setting.
package b.g.a.p.k.f;

public class c_2<T> {
    public c_2(Object decoder) {
    }
}
