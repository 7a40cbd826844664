// Stand-in: an image loader setting.
package b.g.a.p.k.d;

public class p_2 {
}
