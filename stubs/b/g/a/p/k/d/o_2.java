// Stand-in: an image loader setting.
package b.g.a.p.k.d;

public class o_2 {
    public o_2(Object downsampler, Object pool, b.g.a.p.a format) {
    }
}
