// Stand-in: an image loader setting.
package b.g.a.p.k.d;

public class l_2 {
    public l_2(Object streamDecoder, Object fileDecoder) {
    }
}
