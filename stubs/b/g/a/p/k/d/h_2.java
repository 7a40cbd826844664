// Stand-in: an image loader setting.
package b.g.a.p.k.d;

public class h_2 {
    public h_2(p_2 videoDecoder, Object pool, b.g.a.p.a format) {
    }
}
