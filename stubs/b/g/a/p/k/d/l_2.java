// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p.k.d;

public class l_2 {
    public l_2(Object streamDecoder, Object fileDecoder) {
    }
}
