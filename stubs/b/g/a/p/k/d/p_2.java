// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p.k.d;

public class p_2 {
}
