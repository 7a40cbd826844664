// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p.k.d;

public class h_2 {
    public h_2(p_2 videoDecoder, Object pool, b.g.a.p.a format) {
    }
}
